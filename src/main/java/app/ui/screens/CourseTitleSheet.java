/*
 * Produces one of ten pieces of content for a Subject, chosen by kind, inside a two-argument
 * invoke. When the low two bits of the second argument are 2 and G() on the first argument returns
 * true, V() is called and nothing is built. Kinds 0, 1, 2 and 7 pass the subject name to P.E5_2.b,
 * and kinds 3, 4 and 6 pass icon, a space and name. Kind 5 builds a shape of size 10 from the
 * subject colour, kind 8 picks one of two fixed strings by whether the subject is null, and any
 * higher kind embeds the name in a fixed message.
 */
package app.ui.screens;

import app.study.model.Subject;

public final class CourseTitleSheet implements l5.n_2 {
    public final int kind;
    public final Subject course;

    /**
     * Argument order is subject first and kind second. Only kind 8 checks for a null subject;
     * every other kind dereferences it when building content, so a null subject throws
     * NullPointerException there.
     */
    public CourseTitleSheet(Subject subject, int i) {
        this.kind = i;
        this.course = subject;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    T.s_2 $composer = (T.s_2) obj;
                    // The mask keeps bits 0 and 1 only. A second argument of 10 gives 2, so the
                    // body may be skipped; 11 gives 3, so the body is never skipped.
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer.G()) {
                        $composer.V();
                    } else {
                        // Kinds 0, 1, 2 and 7 are identical and pass the name alone, with no icon.
                        P.E5_2.b(this.course.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, $composer, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 1:
                {
                    T.s_2 $composer2 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer2.G()) {
                        $composer2.V();
                    } else {
                        P.E5_2.b(this.course.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, $composer2, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 2:
                {
                    T.s_2 $composer3 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer3.G()) {
                        $composer3.V();
                    } else {
                        P.E5_2.b(this.course.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, $composer3, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 3:
                {
                    T.s_2 $composer4 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer4.G()) {
                        $composer4.V();
                    } else {
                        Subject course = this.course;
                        P.E5_2.b(course.icon + " " + course.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, $composer4, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 4:
                {
                    T.s_2 $composer5 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer5.G()) {
                        $composer5.V();
                    } else {
                        Subject course = this.course;
                        P.E5_2.b(course.icon + " " + course.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, $composer5, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 5:
                {
                    T.s_2 $composer6 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer6.G()) {
                        $composer6.V();
                    } else {
                        // Small circle filled with the course colour.
                        y.r_2.a(androidx.compose.foundation.a_2.b(S0.D_2.S(androidx.compose.foundation.layout.d_2.m(
                                f0.n_2.b, 10), F.e_2.a), m0.O_2.d(this.course.color), m0.O_2.a), $composer6, 0);
                    }
                    return X4.A_2.a;
                }
            case 6:
                {
                    T.s_2 $composer7 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer7.G()) {
                        $composer7.V();
                    } else {
                        Subject course = this.course;
                        P.E5_2.b(course.icon + " " + course.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, null, $composer7, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 7:
                {
                    T.s_2 $composer8 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer8.G()) {
                        $composer8.V();
                    } else {
                        P.E5_2.b(this.course.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, $composer8, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            case 8:
                {
                    T.s_2 $composer9 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer9.G()) {
                        $composer9.V();
                    } else {
                        // A null subject selects the first fixed string and a non-null subject the
                        // second; the subject's fields are never read here.
                        String title = this.course == null
                                ? "\u0627\u0641\u0632\u0648\u062f\u0646 \u062f\u0631\u0633 \u062c\u062f\u06cc\u062f"
                                : "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u062f\u0631\u0633";
                        P.E5_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                $composer9, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
            default:
                {
                    T.s_2 $composer10 = (T.s_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && $composer10.G()) {
                        $composer10.V();
                    } else {
                        // The name is placed between the two fixed parts exactly as stored, with
                        // nothing escaped; a null name would appear as the text "null".
                        String text = "\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u062f\u0631\u0633 \u00ab"
                                + this.course.name
                                + "\u00bb \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f\n\n\u26a0\ufe0f \u0628\u0627 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u062f\u0631\u0633\u060c \u062a\u0645\u0627\u0645 \u062c\u0644\u0633\u0627\u062a \u0645\u0637\u0627\u0644\u0639\u0647\u060c \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc \u0631\u0648\u0632\u0627\u0646\u0647 \u0648 \u06cc\u0627\u062f\u062f\u0627\u0634\u062a\u200c\u0647\u0627\u06cc \u0645\u0631\u062a\u0628\u0637 \u0622\u0646 \u0646\u06cc\u0632 \u0628\u0631\u0627\u06cc \u0647\u0645\u06cc\u0634\u0647 \u062d\u0630\u0641 \u0645\u06cc\u200c\u0634\u0648\u0646\u062f \u0648 \u0627\u06cc\u0646 \u0639\u0645\u0644 \u0642\u0627\u0628\u0644 \u0628\u0627\u0632\u06af\u0634\u062a \u0646\u06cc\u0633\u062a.";
                        // The call has the same shape and trailing 131070 as the other text
                        // branches, so only the text differs.
                        P.E5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                $composer10, 0, 0, 131070);
                    }
                    return X4.A_2.a;
                }
        }
    }
}
