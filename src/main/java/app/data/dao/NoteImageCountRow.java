/*
 * Immutable pair of a note id and an image count, built from positional cursor columns by
 * NoteImageQuery kind 1, with value equality over both fields.
 */
package app.data.dao;

public final class NoteImageCountRow {
    public final long noteId;
    public final int count;

    public NoteImageCountRow(long noteId, int count) {
        this.noteId = noteId;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NoteImageCountRow)) return false;
        NoteImageCountRow that = (NoteImageCountRow) o;
        return this.noteId == that.noteId && this.count == that.count;
    }

    @Override
    public final int hashCode() {
        // For noteId 2 and count 3 this gives 2 * 31 + 3 = 65, so rows that are equal under equals
        // always hash alike.
        return Integer.hashCode(this.count) + (Long.hashCode(this.noteId) * 31);
    }

    @Override
    public final String toString() {
        return "NoteImageCountRow(noteId=" + this.noteId + ", count=" + this.count + ")";
    }
}
