/*
 * Immutable value of four fields: a nullability qualifier, a mutability setting, a
 * definitely-not-null flag and a warning flag for the nullability qualifier. The two-argument
 * constructor leaves mutability null and the warning flag false. equals compares the two object
 * fields by reference and the two flags by value. hashCode counts a null object field as 0.
 */
package app.renlatia;

import X1.d_2;

public final class JavaRenlaTia {
    /**
     * Shared default instance: no nullability, no mutability, and both flags false.
     */
    public static final JavaRenlaTia e =
            new JavaRenlaTia(null, false);
    public final NullabilityQualifier  nullability;
    public final LeaderboardFetchTransform mutability;
    public final boolean definitelyNotNull;
    public final boolean isNullabilityQualifierForWarning;

    public JavaRenlaTia(NullabilityQualifier nullability,
                              LeaderboardFetchTransform mutability,
                              boolean definitelyNotNull, boolean
                                      isNullabilityQualifierForWarning) {
        this.nullability = nullability;
        this.mutability = mutability;
        this.definitelyNotNull = definitelyNotNull;
        this.isNullabilityQualifierForWarning = isNullabilityQualifierForWarning;
    }

    public JavaRenlaTia(NullabilityQualifier nullability,
                              boolean definitelyNotNull) {
        this(nullability, (LeaderboardFetchTransform) null,
                definitelyNotNull, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof JavaRenlaTia)) return false;

        JavaRenlaTia
                o = (JavaRenlaTia) obj;
        return (this.nullability == o.nullability) &&
                (this.mutability == o.mutability) &&
                (this.definitelyNotNull == o.definitelyNotNull) &&
                (this.isNullabilityQualifierForWarning == o.isNullabilityQualifierForWarning);
    }

    @Override
    public final int hashCode() {
        int result;
        result = (nullability != null ? nullability.hashCode() : 0) * 31;
        // The hash of mutability (or 0) is added to the scaled running value, and the sum is
        // scaled by 31 again. That result is passed with 31 and definitelyNotNull to X1.d_2.d.
        result = d_2.d((result + (mutability != null ? mutability.hashCode() : 0)) * 31, 31, definitelyNotNull);
        return Boolean.hashCode(isNullabilityQualifierForWarning) + result;
    }

    @Override
    public final String toString() {
        return "JavaRenlaTia(nullability=" + nullability +
                ", mutability=" + mutability +
                ", definitelyNotNull=" + definitelyNotNull +
                ", isNullabilityQualifierForWarning=" +
                isNullabilityQualifierForWarning + ")";
    }
}
