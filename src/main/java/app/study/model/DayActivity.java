/*
 * Immutable value record for one calendar day (year, month, day) and the total minutes logged on
 * it. It offers field-by-field equality, a hash built from all four fields, and a readable string
 * form. The constructor takes year, month, day, minutes, which is not the order the fields are
 * declared in.
 */
package app.study.model;

import hashing.IntHashCombiner;
import strings.CompositionUtilKt;

public final class DayActivity {
    public final int day;
    public final int month;
    public final int year;
    public final long totalMinutes;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayActivity)) {
            return false;
        }
        DayActivity dayActivity = (DayActivity) obj;
        // Two instances are equal only when all four fields match, so two records for the same
        // date with different totals are distinct keys.
        return this.year == dayActivity.year && this.month == dayActivity.month && this.day == dayActivity.day && this.totalMinutes == dayActivity.totalMinutes;
    }

    @Override
    public final int hashCode() {
        // Year is folded in first, then month and day through IntHashCombiner.combine with 31
        // passed in, and totalMinutes is added last. Equal objects therefore get equal hashes.
        int hash = Integer.hashCode(this.year) * 31;
        int monthHash = IntHashCombiner.combine(this.month, hash, 31);
        int dayHash = IntHashCombiner.combine(this.day, monthHash, 31);
        return Long.hashCode(this.totalMinutes) + dayHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DayActivity(year=").append(this.year).append(", month=").append(this.month)
                .append(", day=").append(this.day).append(", totalMinutes=");
        // The builder already ends in "totalMinutes=" and the minutes value plus the closing ")"
        // are handed to the helper to finish the string.
        return CompositionUtilKt.appendLongAndBuild(this.totalMinutes, ")", builder);
    }

    public DayActivity(int year, int month, int day, long totalMinutes) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalMinutes = totalMinutes;
    }
}
