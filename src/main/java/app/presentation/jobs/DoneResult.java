/*
 * Holds a finished result as counts of added and skipped items, with equality by both fields.
 */
package app.presentation.jobs;

public final class DoneResult implements SyncResult {
    public final int added;
    public final int skipped;

    public DoneResult(int added, int skipped) {
        this.added = added;
        this.skipped = skipped;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoneResult)) {
            return false;
        }
        DoneResult result = (DoneResult) other;
        return this.added == result.added && this.skipped == result.skipped;
    }

    @Override
    public final int hashCode() {
        // For example, added=2 and skipped=3 give 2*31 + 3 = 65.
        return Integer.hashCode(this.skipped) + (Integer.hashCode(this.added) * 31);
    }

    @Override
    public final String toString() {
        return "Done(added=" + this.added + ", skipped=" + this.skipped + ")";
    }
}
