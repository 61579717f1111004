/*
 * Builds the text for a FlashcardDifficulty inside a two-argument invoke and hands it to P.E5_2.b.
 * Kinds 0 to 2 join the emoji from FlashcardsComponents.difficultyEmoji to the label. Any other
 * kind uses the label alone and adds a value read through the first argument. Every branch first
 * tests the low two bits of the second argument, and when they equal 2 and G() on the first
 * argument returns true, it calls V() instead of building anything.
 */
package app.ui.screens;

import app.billing.FlashcardDifficulty;

public final class CourseInfoRow implements l5.n_2 {
    public final int kind;
    public final FlashcardDifficulty course;

    /**
     * Argument order is difficulty first and kind second, the reverse of the field order.
     */
    public CourseInfoRow(FlashcardDifficulty flashcardDifficulty, int i) {
        this.kind = i;
        this.course = flashcardDifficulty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    T.s_2 $composer = (T.s_2) obj;
                    // The mask keeps bits 0 and 1 only. A second argument of 6 gives 2, so the
                    // body is skipped if G() is true; 7 gives 3, so the text is always built.
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer.G()) {
                        $composer.V();
                    } else {
                        FlashcardDifficulty flashcardDifficulty = this.course;
                        // Kinds 0, 1 and 2 run identical code. Emoji E and label L give the text
                        // "E L", with one space between.
                        String text = FlashcardsComponents.difficultyEmoji(flashcardDifficulty) + " "
                                + flashcardDifficulty.label;
                        P.E5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                $composer, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 1:
                {
                    T.s_2 $composer2 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer2.G()) {
                        $composer2.V();
                    } else {
                        FlashcardDifficulty flashcardDifficulty2 = this.course;
                        String text2 = FlashcardsComponents.difficultyEmoji(flashcardDifficulty2) + " "
                                + flashcardDifficulty2.label;
                        P.E5_2.b(text2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                $composer2, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 2:
                {
                    T.s_2 $composer3 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer3.G()) {
                        $composer3.V();
                    } else {
                        FlashcardDifficulty flashcardDifficulty3 = this.course;
                        String text3 = FlashcardsComponents.difficultyEmoji(flashcardDifficulty3) + " "
                                + flashcardDifficulty3.label;
                        P.E5_2.b(text3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                $composer3, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            default:
                {
                    T.s_2 $composer4 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer4.G()) {
                        $composer4.V();
                    } else {
                        // Unlike kinds 0 to 2, no emoji is added. Field o of the P.l6_2 returned
                        // by l(P.m6_2.a) fills the slot before the composer, and the last argument
                        // is 65534 rather than 131070.
                        P.E5_2.b(this.course.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, ((P.l6_2) $composer4.l(P.m6_2.a)).o, $composer4, 0, 0, 65534);
                    }
                    return X4.A_2.a;
                }
        }
    }
}
