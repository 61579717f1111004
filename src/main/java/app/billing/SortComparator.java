package app.billing;

import app.session.PersianDate;

import java.util.Comparator;

/** Orders dates, or X4.p_2 (Y,M,D) triples, by their day number. */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kind 0 expects PersianDate on both sides; any other kind expects X4.p_2 triples. Mixing
        // element types throws ClassCastException.
        switch (this.kind) {
            case 0:
                PersianDate date = (PersianDate) obj;
                Long key = PersianDate.Companion.toDayNumber(date.year, date.month, date.day);
                PersianDate otherDate = (PersianDate) obj2;
                return S0.s_2.C(key, PersianDate.Companion.toDayNumber(otherDate.year, otherDate.month, otherDate.day));
            default:
                X4.p_2 triple = (X4.p_2) obj;
                // Fields l, m and n are taken as year, month and day, and each must be a Number.
                Long tripleKey = PersianDate.Companion.toDayNumber(((Number) triple.l).intValue(), ((Number) triple.m).intValue(), ((Number) triple.n).intValue());
                X4.p_2 otherTriple = (X4.p_2) obj2;
                return S0.s_2.C(tripleKey, PersianDate.Companion.toDayNumber(((Number) otherTriple.l).intValue(), ((Number) otherTriple.m).intValue(), ((Number) otherTriple.n).intValue()));
        }
    }
}
