/*
 * Screen mode identified only by the edited item's id; Editor values with equal editingId are
 * equal and hash alike.
 */
package app.ui.screens;

public final class Editor implements ScreenMode {
    public final long editingId;

    public Editor(long editingId) {
        this.editingId = editingId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Editor)) return false;
        Editor other = (Editor) o;
        return this.editingId == other.editingId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so editingId 5 hashes to 5.
        return Long.hashCode(this.editingId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Editor(editingId=");
        return t.o0_2.d(this.editingId, ")", sb);
    }
}
