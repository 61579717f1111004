/*
 * Orders two dates by converting each to a day number with PersianDate.Companion.toDayNumber and
 * comparing the two numbers. The result follows calendar order, whichever of the two accepted
 * element shapes the kind selects.
 */
package app.billing;

import app.session.PersianDate;

import java.util.Comparator;

/** Orders dates, or kotlin.Triple (Y,M,D) triples, by their day number. */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Kind 0 expects PersianDate on both sides; any other kind expects kotlin.Triple triples. Mixing
        // element types throws ClassCastException.
        switch (this.kind) {
            case 0:
                PersianDate date = (PersianDate) first;
                // toDayNumber gives a Long. compareValues compares the two boxed numbers and
                // returns a negative, zero or positive result as the first date is earlier than,
                // the same as or later than the second.
                Long key = PersianDate.Companion.toDayNumber(date.year, date.month, date.day);
                PersianDate otherDate = (PersianDate) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(key, PersianDate.Companion.toDayNumber(otherDate.year, otherDate.month, otherDate.day));
            default:
                kotlin.Triple triple = (kotlin.Triple) first;
                // Each Triple part is read as a Number and narrowed with intValue, so Integer,
                // Long or Short parts all work. A part that is not a Number throws
                // ClassCastException.
                Long tripleKey = PersianDate.Companion.toDayNumber(((Number) triple.getFirst()).intValue(), ((Number) triple.getSecond()).intValue(), ((Number) triple.getThird()).intValue());
                kotlin.Triple otherTriple = (kotlin.Triple) second;
                return kotlin.comparisons.ComparisonsKt.compareValues(tripleKey, PersianDate.Companion.toDayNumber(((Number) otherTriple.getFirst()).intValue(), ((Number) otherTriple.getSecond()).intValue(), ((Number) otherTriple.getThird()).intValue()));
        }
    }
}
