/*
 * Immutable value holding how many items are done, the total and an estimated number of seconds.
 * Two instances are equal exactly when all three ints match, and hashCode folds in the same three
 * fields.
 */
package app.presentation.jobs;

/**
 * Generation in progress: {@code done} of {@code total}, with an estimate in seconds.
 */
public final class GeneratingProgress implements RoomSyncListener {
    public final int done;
    public final int total;
    public final int etaSeconds;

    public GeneratingProgress(int done, int total, int etaSeconds) {
        this.done = done;
        this.total = total;
        this.etaSeconds = etaSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeneratingProgress)) return false;
        GeneratingProgress that = (GeneratingProgress) o;
        if (this.done != that.done) return false;
        if (this.total != that.total) return false;
        return this.etaSeconds == that.etaSeconds;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.done) * 31;
        // The running hash (the hash of done times 31) is passed with total and 31 to s.i_2.a, and
        // the hash of etaSeconds is then added without scaling.
        int combined = s.i_2.a(this.total, result, 31);
        return Integer.hashCode(this.etaSeconds) + combined;
    }

    @Override
    public String toString() {
        return A.b_2.m(new StringBuilder("Generating(done=").append(this.done).append(", total=").append(this.total)
                .append(", etaSeconds="), this.etaSeconds, ")");
    }
}
