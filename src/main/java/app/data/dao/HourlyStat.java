/*
 * Pairs an hourOfDay int with a totalSeconds long, and compares, hashes and prints instances by
 * those two values.
 */
package app.data.dao;

public final class HourlyStat {
    public final int hourOfDay;
    public final long totalSeconds;

    /**
     * The constructor takes totalSeconds first and hourOfDay second, the reverse of the field
     * order, so positional calls must follow this order.
     */
    public HourlyStat(long totalSeconds, int hourOfDay) {
        this.hourOfDay = hourOfDay;
        this.totalSeconds = totalSeconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HourlyStat)) {
            return false;
        }
        HourlyStat hourlyStat = (HourlyStat) obj;
        return this.hourOfDay == hourlyStat.hourOfDay && this.totalSeconds == hourlyStat.totalSeconds;
    }

    @Override
    public final int hashCode() {
        // For example, hourOfDay 2 and totalSeconds 10 give 10 + 2 * 31 = 72. Instances that are
        // equal under equals() therefore share a hash.
        return Long.hashCode(this.totalSeconds) + (Integer.hashCode(this.hourOfDay) * 31);
    }

    @Override
    public final String toString() {
        return "HourlyStat(hourOfDay=" + this.hourOfDay + ", totalSeconds=" + this.totalSeconds + ")";
    }
}
