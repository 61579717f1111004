/*
 * Three shared instances pick one of three fixed pieces of content through kind. Kinds 0 and 1
 * each pass a literal string to P.E5_2.b, and any other kind passes
 * AchievementProgressBars.arrowBackIcon() with a literal label to P.V1_2.a.
 */
package app.ui.screens;

import app.ui2.AchievementProgressBars;

public final class LabeledTextLambda implements l5.n_2 {
    /**
     * Callers reuse these instances. Because the constructor is public, a kind above 2 falls into
     * the default branch exactly like kind 2.
     */
    public static final LabeledTextLambda firstVariant = new LabeledTextLambda(0);
    public static final LabeledTextLambda secondVariant = new LabeledTextLambda(1);
    public static final LabeledTextLambda thirdVariant = new LabeledTextLambda(2);
    /**
     * kind is fixed at construction and is read on every invoke to choose the branch.
     */
    public final int kind;

    public LabeledTextLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                T.s_2 composer = (T.s_2) obj;
                // Every branch applies the same check: if the low two bits equal 2 and
                // composer.G() returns true, composer.V() is called instead of the literal-content
                // call.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.V();
                } else {
                    // Branches 0 and 1 differ only in the string; the remaining arguments,
                    // including 6, 0 and 131070, are identical.
                    P.E5_2.b("\u0628\u0631\u0627\u06cc \u0627\u06cc\u0646\u06a9\u0647 \u0648\u0642\u062a\u06cc \u062a\u0627\u06cc\u0645\u0631 \u062a\u0645\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f \u06cc\u0627 \u0632\u0645\u0627\u0646 \u06cc\u0627\u062f\u0622\u0648\u0631\u06cc \u0645\u06cc\u200c\u0631\u0633\u062f \u062e\u0628\u0631 \u0634\u0648\u06cc\u062f\u060c \u0628\u0647 \u0627\u062c\u0627\u0632\u0647\u200c\u06cc \u0627\u0631\u0633\u0627\u0644 \u0627\u0639\u0644\u0627\u0646 \u0646\u06cc\u0627\u0632 \u062f\u0627\u0631\u06cc\u0645. \u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627 \u0641\u0642\u0637 \u0628\u0631\u0627\u06cc \u0627\u067e \u0627\u0633\u062a \u0648 \u0645\u0632\u0627\u062d\u0645\u062a\u06cc \u0627\u06cc\u062c\u0627\u062f \u0646\u0645\u06cc\u200c\u06a9\u0646\u062f.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return X4.A_2.a;
            case 1:
                T.s_2 composer2 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.G()) {
                    composer2.V();
                } else {
                    P.E5_2.b("\u062f\u0642\u06cc\u0642\u0647", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return X4.A_2.a;
            default:
                T.s_2 composer3 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.G()) {
                    composer3.V();
                } else {
                    P.V1_2.a(AchievementProgressBars.arrowBackIcon(), "\u0628\u0627\u0632\u06af\u0634\u062a", null, 0L, composer3, 48, 12);
                }
                return X4.A_2.a;
        }
    }
}
