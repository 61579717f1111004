/*
 * Immutable value for one day, holding year, month, day, a total minute count and a float
 * intensity, with equals, hashCode and toString over all five fields.
 */
package app.ui;

public final class HeatmapDayData {
    public final int year;
    public final int month;
    public final int day;
    public final long totalMinutes;
    public final float intensity;

    public HeatmapDayData(int i, int i2, int i3, long j, float f) {
        this.year = i;
        this.month = i2;
        this.day = i3;
        this.totalMinutes = j;
        this.intensity = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeatmapDayData)) {
            return false;
        }
        HeatmapDayData heatmapDayData = (HeatmapDayData) obj;
        if (this.year != heatmapDayData.year) {
            return false;
        }
        int i = this.month;
        int i2 = heatmapDayData.month;
        if (i != i2) {
            return false;
        }
        int i3 = this.day;
        int i4 = heatmapDayData.day;
        if (i3 != i4) {
            return false;
        }
        long j = this.totalMinutes;
        long j2 = heatmapDayData.totalMinutes;
        if (j != j2) {
            return false;
        }
        // Float.compare instead of == makes two NaN intensities equal and tells 0.0f from -0.0f,
        // matching Float.hashCode.
        return Float.compare(this.intensity, heatmapDayData.intensity) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash folds in year, month, day, totalMinutes and intensity, the same fields that
        // equals compares, so equal objects get the same hash.
        int hash = s.i_2.a(this.month, Integer.hashCode(this.year) * 31, 31);
        return Float.hashCode(this.intensity) + X1.d_2.c(s.i_2.a(this.day, hash, 31), 31, this.totalMinutes);
    }

    @Override
    public final String toString() {
        return "HeatmapDayData(year=" + this.year + ", month=" + this.month + ", day=" + this.day + ", totalMinutes=" + this.totalMinutes + ", intensity=" + this.intensity + ")";
    }
}
