/*
 * Immutable value record pairing a calendar date with a minute count. It has field-by-field
 * equality, a 31-multiplier hash over all four fields and a readable string form.
 */
package app.study.model;


public final class DayMinutes {
    public final int day;
    public final long minutes;
    public final int month;
    public final int year;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayMinutes)) {
            return false;
        }
        DayMinutes dayMinutes = (DayMinutes) obj;
        return this.year == dayMinutes.year && this.month == dayMinutes.month && this.day == dayMinutes.day && this.minutes == dayMinutes.minutes;
    }

    @Override
    public final int hashCode() {
        // Worked example: year 2024, month 1, day 2, minutes 30 gives hash 62744, monthHash
        // 1945095, dayHash 60298007 and a result of 60298037.
        int hash = Integer.hashCode(this.year) * 31;
        int monthHash = (hash + Integer.hashCode(this.month)) * 31;
        int dayHash = (monthHash + Integer.hashCode(this.day)) * 31;
        return Long.hashCode(this.minutes) + dayHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DayMinutes(year=").append(this.year).append(", month=").append(this.month)
                .append(", day=").append(this.day).append(", minutes=");
        return builder.append(this.minutes).append(")").toString();
    }

    /**
     * Arguments run year, month, day, minutes, unlike the field declaration order.
     */
    public DayMinutes(int year, int month, int day, long minutes) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.minutes = minutes;
    }
}
