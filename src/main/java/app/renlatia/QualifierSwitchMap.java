/*
 * Fills, once at class initialization, a table sized to NullabilityQualifier.values() with case
 * numbers 1 and 2 at slots 1 and 2. Each write is guarded so that a NoSuchFieldError skips only
 * that write, and all other slots stay 0.
 */
package app.renlatia;

/**
 * Ordinal lookup table for switches over {@link NullabilityQualifier}.
 */
public abstract class QualifierSwitchMap {
    public static final int[] $SwitchMap$com$solbetro$app$renlatia$NullabilityQualifier;

    static {
        int[] is = new int[NullabilityQualifier.values().length];
        try {
            NullabilityQualifier qualifier = NullabilityQualifier.FORCE_FLEXIBILITY;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NullabilityQualifier qualifier = NullabilityQualifier.FORCE_FLEXIBILITY;
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$solbetro$app$renlatia$NullabilityQualifier = is;
    }
}
