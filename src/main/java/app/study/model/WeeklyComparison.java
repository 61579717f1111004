/*
 * Immutable record comparing this week's minutes with last week's. It carries the percent change,
 * an improvement flag and the number of days compared. It has the same structure as the monthly
 * comparison but is a separate type, so the two are never equal to each other. Values are stored
 * without being derived from one another.
 */
package app.study.model;


public final class WeeklyComparison {
    public final float changePercent;
    public final int comparedDays;
    public final boolean isImprovement;
    public final long lastWeekMinutes;
    public final long thisWeekMinutes;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeeklyComparison)) {
            return false;
        }
        WeeklyComparison weeklyComparison = (WeeklyComparison) obj;
        // changePercent is matched with Float.compare, so NaN equals NaN and 0.0f differs from
        // -0.0f.
        return this.thisWeekMinutes == weeklyComparison.thisWeekMinutes && this.lastWeekMinutes == weeklyComparison.lastWeekMinutes && Float.compare(this.changePercent, weeklyComparison.changePercent) == 0 && this.isImprovement == weeklyComparison.isImprovement && this.comparedDays == weeklyComparison.comparedDays;
    }

    @Override
    public final int hashCode() {
        // Example: thisWeek 2, lastWeek 1, changePercent 0f, isImprovement true (1231) and
        // comparedDays 7 give minutesHash 1953, improvementHash 1914994 and a result of 1915001.
        int minutesHash = (Long.hashCode(this.thisWeekMinutes) * 31 + Long.hashCode(this.lastWeekMinutes)) * 31;
        int improvementHash = ((minutesHash + Float.hashCode(this.changePercent)) * 31 + Boolean.hashCode(this.isImprovement)) * 31;
        return Integer.hashCode(this.comparedDays) + improvementHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("WeeklyComparison(thisWeekMinutes=").append(this.thisWeekMinutes).append(", lastWeekMinutes=")
                .append(this.lastWeekMinutes).append(", changePercent=").append(this.changePercent).append(", isImprovement=").append(this.isImprovement)
                .append(", comparedDays=").append(this.comparedDays).append(")").toString();
    }

    /**
     * Arguments follow the order used by equals and toString. None are validated.
     */
    public WeeklyComparison(long thisWeekMinutes, long lastWeekMinutes, float changePercent, boolean isImprovement, int comparedDays) {
        this.thisWeekMinutes = thisWeekMinutes;
        this.lastWeekMinutes = lastWeekMinutes;
        this.changePercent = changePercent;
        this.isImprovement = isImprovement;
        this.comparedDays = comparedDays;
    }
}
