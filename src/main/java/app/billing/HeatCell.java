/*
 * Immutable value for one heatmap cell. The three ints compare exactly, and the float intensity
 * compares through Float.compare, with a hash built to agree with that equality.
 */
package app.billing;

/**
 * One cell of the heatmap: its day, its week column and row, and its intensity.
 */
public final class HeatCell {
    public final int day;
    public final int weekColumn;
    public final int weekRow;
    public final float intensity;

    public HeatCell(int day, int weekColumn, int weekRow, float intensity) {
        this.day = day;
        this.weekColumn = weekColumn;
        this.weekRow = weekRow;
        this.intensity = intensity;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeatCell)) {
            return false;
        }
        HeatCell heatCell = (HeatCell) o;
        if (this.day != heatCell.day || this.weekColumn != heatCell.weekColumn || this.weekRow != heatCell.weekRow) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // Float.hashCode below keeps the same split.
        return Float.compare(this.intensity, heatCell.intensity) == 0;
    }

    @Override
    public final int hashCode() {
        // For day 1, column 0, row 0 and intensity 0f: ((1*31+0)*31+0)*31 = 29791, plus
        // Float.hashCode(0f) = 0, gives 29791.
        return Float.hashCode(this.intensity) + (((Integer.hashCode(this.day) * 31 + Integer.hashCode(this.weekColumn)) * 31 + Integer.hashCode(this.weekRow)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HeatCell(day=");
        sb.append(day);
        sb.append(", weekColumn=");
        sb.append(weekColumn);
        sb.append(", weekRow=");
        sb.append(weekRow);
        sb.append(", intensity=");
        sb.append(intensity);
        sb.append(')');
        return sb.toString();
    }

}
