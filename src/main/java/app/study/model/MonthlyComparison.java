/*
 * Immutable record comparing this month's minutes with last month's. It carries the percent
 * change, an improvement flag and how many days were compared. Every value is stored exactly as
 * passed in. Nothing here derives changePercent from the two totals or ties isImprovement to its
 * sign, so callers must keep them consistent.
 */
package app.study.model;


public final class MonthlyComparison {
    public final float changePercent;
    public final int comparedDays;
    public final boolean isImprovement;
    public final long lastMonthMinutes;
    public final long thisMonthMinutes;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonthlyComparison)) {
            return false;
        }
        MonthlyComparison monthlyComparison = (MonthlyComparison) obj;
        // All five fields must match, and changePercent is compared with Float.compare, so NaN
        // percentages compare equal to each other.
        return this.thisMonthMinutes == monthlyComparison.thisMonthMinutes && this.lastMonthMinutes == monthlyComparison.lastMonthMinutes && Float.compare(this.changePercent, monthlyComparison.changePercent) == 0 && this.isImprovement == monthlyComparison.isImprovement && this.comparedDays == monthlyComparison.comparedDays;
    }

    @Override
    public final int hashCode() {
        // Fields are chained with multiplier 31 in declaration-of-use order. Example: minutes 0
        // and 0, changePercent 0f, isImprovement false (Boolean.hashCode gives 1237) and
        // comparedDays 0 give minutesHash 0, improvementHash 38347 and a result of 38347.
        int minutesHash = (Long.hashCode(this.thisMonthMinutes) * 31 + Long.hashCode(this.lastMonthMinutes)) * 31;
        int improvementHash = ((minutesHash + Float.hashCode(this.changePercent)) * 31 + Boolean.hashCode(this.isImprovement)) * 31;
        return Integer.hashCode(this.comparedDays) + improvementHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MonthlyComparison(thisMonthMinutes=").append(this.thisMonthMinutes).append(", lastMonthMinutes=")
                .append(this.lastMonthMinutes).append(", changePercent=").append(this.changePercent).append(", isImprovement=").append(this.isImprovement)
                .append(", comparedDays=").append(this.comparedDays).append(")").toString();
    }

    /**
     * The flag and comparedDays are accepted without checks; a negative day count or contradictory
     * flag is stored as is.
     */
    public MonthlyComparison(long thisMonthMinutes, long lastMonthMinutes, float changePercent, boolean isImprovement, int comparedDays) {
        this.thisMonthMinutes = thisMonthMinutes;
        this.lastMonthMinutes = lastMonthMinutes;
        this.changePercent = changePercent;
        this.isImprovement = isImprovement;
        this.comparedDays = comparedDays;
    }
}
