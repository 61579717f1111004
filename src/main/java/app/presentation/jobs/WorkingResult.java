/*
 * Holds in-progress results as done and total counts, with equality by both fields.
 */
package app.presentation.jobs;

public final class WorkingResult implements SyncResult {
    public final int done;
    public final int total;

    public WorkingResult(int done, int total) {
        this.done = done;
        this.total = total;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WorkingResult)) {
            return false;
        }
        WorkingResult result = (WorkingResult) other;
        return this.done == result.done && this.total == result.total;
    }

    @Override
    public final int hashCode() {
        // For example, done=4 and total=10 give 4*31 + 10 = 134.
        return Integer.hashCode(this.total) + (Integer.hashCode(this.done) * 31);
    }

    @Override
    public final String toString() {
        return "Working(done=" + this.done + ", total=" + this.total + ")";
    }
}
