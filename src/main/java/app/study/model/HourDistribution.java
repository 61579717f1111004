/*
 * Immutable pair of an hour slot and the minutes logged in it, with field equality, a
 * 31-multiplier hash and a readable string.
 */
package app.study.model;

public final class HourDistribution {
    public final int hour;
    public final long totalMinutes;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HourDistribution)) {
            return false;
        }
        HourDistribution hourDistribution = (HourDistribution) obj;
        return this.hour == hourDistribution.hour && this.totalMinutes == hourDistribution.totalMinutes;
    }

    @Override
    public final int hashCode() {
        // Example: hour 9 and totalMinutes 45 give 9*31 + 45 = 324.
        return (Integer.hashCode(this.hour) * 31) + Long.hashCode(this.totalMinutes);
    }

    @Override
    public final String toString() {
        return "HourDistribution(hour=" + this.hour + ", totalMinutes=" + this.totalMinutes + ")";
    }

    /**
     * The constructor takes totalMinutes first and hour second, the reverse of the field and
     * toString order. Swapped arguments would still compile when the minutes fit in an int.
     */
    public HourDistribution(long totalMinutes, int hour) {
        this.hour = hour;
        this.totalMinutes = totalMinutes;
    }
}
