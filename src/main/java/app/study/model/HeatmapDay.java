/*
 * Immutable value record for one cell of a day heatmap. It holds a date, the minutes logged that
 * day and a float intensity. Equality and hashing cover all five fields, so two cells for the same
 * day with different intensities are not equal.
 */
package app.study.model;


public final class HeatmapDay {
    public final int day;
    public final float intensity;
    public final int month;
    public final long totalMinutes;
    public final int year;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeatmapDay)) {
            return false;
        }
        HeatmapDay heatmapDay = (HeatmapDay) obj;
        // Float.compare is used for intensity, so NaN equals NaN but 0.0f and -0.0f are treated as
        // different. This keeps equals consistent with Float.hashCode in hashCode.
        return this.year == heatmapDay.year && this.month == heatmapDay.month && this.day == heatmapDay.day && this.totalMinutes == heatmapDay.totalMinutes && Float.compare(this.intensity, heatmapDay.intensity) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.year) * 31;
        int monthHash = (hash + Integer.hashCode(this.month)) * 31;
        int minutesHash = ((monthHash + Integer.hashCode(this.day)) * 31 + Long.hashCode(this.totalMinutes)) * 31;
        return Float.hashCode(this.intensity) + minutesHash;
    }

    @Override
    public final String toString() {
        return "HeatmapDay(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", totalMinutes=" + this.totalMinutes + ", intensity=" + this.intensity + ")";
    }

    public HeatmapDay(int year, int month, int day, long totalMinutes, float intensity) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalMinutes = totalMinutes;
        this.intensity = intensity;
    }

    /**
     * Plain accessor returning the same value as the public totalMinutes field.
     */
    public final long getTotalMinutes() {
        return this.totalMinutes;
    }
}
