/*
 * Immutable summary of study sessions: completed and incomplete counts, a completion rate, and
 * deep-study and quick-session counts. Values are stored as given. The rate is not recomputed from
 * the counts, so nothing here keeps it in step with them. Equality, hashing and the string form
 * cover all five fields in the same order.
 */
package app.study.model;


public final class ProductivityStats {
    public final float completionRate;
    public final int completedSessionCount;
    public final int deepStudyCount;
    public final int incompleteSessionCount;
    public final int quickSessionCount;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductivityStats)) {
            return false;
        }
        ProductivityStats productivityStats = (ProductivityStats) obj;
        // completionRate uses Float.compare, so a NaN rate, for example one computed from zero
        // sessions, still compares equal to another NaN.
        return this.completedSessionCount == productivityStats.completedSessionCount && this.incompleteSessionCount == productivityStats.incompleteSessionCount && Float.compare(this.completionRate, productivityStats.completionRate) == 0 && this.deepStudyCount == productivityStats.deepStudyCount && this.quickSessionCount == productivityStats.quickSessionCount;
    }

    @Override
    public final int hashCode() {
        // Each field is added and then multiplied by 31 in turn. Example: all counts 1 and
        // completionRate 0f give 31, 992, 30752, 953343, and finally 953344.
        int hash = Integer.hashCode(this.completedSessionCount) * 31;
        int incompleteHash = (hash + Integer.hashCode(this.incompleteSessionCount)) * 31;
        int rateHash = (incompleteHash + Float.hashCode(this.completionRate)) * 31;
        int deepHash = (rateHash + Integer.hashCode(this.deepStudyCount)) * 31;
        return Integer.hashCode(this.quickSessionCount) + deepHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ProductivityStats(completedSessionCount=").append(this.completedSessionCount)
                .append(", incompleteSessionCount=").append(this.incompleteSessionCount).append(", completionRate=").append(this.completionRate)
                .append(", deepStudyCount=").append(this.deepStudyCount).append(", quickSessionCount=").append(this.quickSessionCount).append(")").toString();
    }

    /**
     * No range checks: negative counts or a rate outside 0 to 1 are kept unchanged.
     */
    public ProductivityStats(int completedSessionCount, int incompleteSessionCount, float completionRate, int deepStudyCount, int quickSessionCount) {
        this.completedSessionCount = completedSessionCount;
        this.incompleteSessionCount = incompleteSessionCount;
        this.completionRate = completionRate;
        this.deepStudyCount = deepStudyCount;
        this.quickSessionCount = quickSessionCount;
    }
}
