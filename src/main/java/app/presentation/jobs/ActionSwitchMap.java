/*
 * Builds, once at class initialization, an int table with one slot per X3.a_2.values() entry,
 * holding the case numbers 1 through 16. Each of sixteen guarded blocks reads field X3.a_2.m and
 * then writes one case number into one fixed slot. A NoSuchFieldError from that read skips only
 * that block. Slots that no block writes keep Java's default 0.
 */
package app.presentation.jobs;

/**
 * Ordinal lookup table for switches over {@code X3.a_2}.
 */
public abstract class ActionSwitchMap {
    /**
     * Only the reference is final, so the elements can still be written, and every reader of this
     * static array sees any change.
     */
    public static final int[] $SwitchMap$X3$a_2;

    static {
        int[] is = new int[X3.a_2.values().length];
        try {
            D.e_2 m = X3.a_2.m;
            is[68] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[8] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[40] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[58] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[63] = 5;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[60] = 6;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[3] = 7;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[48] = 8;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[25] = 9;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[15] = 10;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[16] = 11;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[64] = 12;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[65] = 13;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[66] = 14;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[75] = 15;
        } catch (NoSuchFieldError e1) {}
        try {
            D.e_2 m = X3.a_2.m;
            is[1] = 16;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$X3$a_2 = is;
    }
}
