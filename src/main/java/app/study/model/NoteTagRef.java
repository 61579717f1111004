/*
 * Immutable link between a note id and a tag id, equal only when both ids match. It can serve as a
 * key for a many-to-many relation.
 */
package app.study.model;

import strings.CompositionUtilKt;

public final class NoteTagRef {
    public final long noteId;
    public final long tagId;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteTagRef)) {
            return false;
        }
        NoteTagRef noteTagRef = (NoteTagRef) obj;
        return this.noteId == noteTagRef.noteId && this.tagId == noteTagRef.tagId;
    }

    @Override
    public final int hashCode() {
        // The hash is order-sensitive. Note 3 with tag 7 gives 3*31 + 7 = 100, while note 7 with
        // tag 3 gives 220, so a swapped pair is neither equal nor likely to collide.
        return (Long.hashCode(this.noteId) * 31) + Long.hashCode(this.tagId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NoteTagRef(noteId=").append(this.noteId).append(", tagId=");
        // The tag id and the closing ")" are passed to the helper that finishes the builder.
        return CompositionUtilKt.appendLongAndBuild(this.tagId, ")", builder);
    }

    public NoteTagRef(long noteId, long tagId) {
        this.noteId = noteId;
        this.tagId = tagId;
    }
}
