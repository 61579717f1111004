/*
 * Immutable value of four boolean flags, compared and hashed field by field, so instances with
 * equal flags act as equal map or set keys.
 */
package app.ui.screens;

public final class DayMarkers {
    public final boolean subject;
    public final boolean routine;
    public final boolean exam;
    public final boolean note;

    public DayMarkers(boolean subject, boolean routine, boolean exam, boolean note) {
        this.subject = subject;
        this.routine = routine;
        this.exam = exam;
        this.note = note;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof DayMarkers)) return false;
        DayMarkers other = (DayMarkers) o;
        if (this.subject != other.subject) return false;
        if (this.routine != other.routine) return false;
        if (this.exam != other.exam) return false;
        return this.note == other.note;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(subject) * 31, adds routine and exam each followed by * 31.
        // note is then added without a multiplier.
        int h = ((Boolean.hashCode(this.subject) * 31 + Boolean.hashCode(this.routine)) * 31 + Boolean.hashCode(this.exam)) * 31;
        // Worked value: with all four flags false each Boolean.hashCode is 1237, giving
        // ((1237*31+1237)*31+1237)*31 = 38078571, plus 1237 = 38079808.
        return Boolean.hashCode(this.note) + h;
    }

    @Override
    public final String toString() {
        return "DayMarkers(subject=" + this.subject
                + ", routine=" + this.routine
                + ", exam=" + this.exam
                + ", note=" + this.note + ")";
    }
}
