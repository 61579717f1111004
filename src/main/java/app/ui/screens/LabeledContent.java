/*
 * Holds thirty static instances, CONTENT_0 to CONTENT_29, each fixed to one index, and invoke
 * switches on that index to emit a single call: P.E5_2.b with a literal Persian label for text
 * cases, or P.V1_2.a with an icon source and, in most of them, a Persian content description.
 * Every branch casts the first argument to T.s_2 and applies the same test to the low two bits of
 * the second argument before emitting. Case 10 fills the static field p7.d_2.a on first use and
 * reuses it afterwards, and several cases read theme values through composer.l.
 */
package app.ui.screens;

import app.stats.ui.AppHelpers;
import app.ui2.AchievementProgressBars;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledContent implements Function2 {
    public final int index;

    public static final LabeledContent CONTENT_0 = new LabeledContent(0);
    public static final LabeledContent CONTENT_1 = new LabeledContent(1);
    public static final LabeledContent CONTENT_2 = new LabeledContent(2);
    public static final LabeledContent CONTENT_3 = new LabeledContent(3);
    public static final LabeledContent CONTENT_4 = new LabeledContent(4);
    public static final LabeledContent CONTENT_5 = new LabeledContent(5);
    public static final LabeledContent CONTENT_6 = new LabeledContent(6);
    public static final LabeledContent CONTENT_7 = new LabeledContent(7);
    public static final LabeledContent CONTENT_8 = new LabeledContent(8);
    public static final LabeledContent CONTENT_9 = new LabeledContent(9);
    public static final LabeledContent CONTENT_10 = new LabeledContent(10);
    public static final LabeledContent CONTENT_11 = new LabeledContent(11);
    public static final LabeledContent CONTENT_12 = new LabeledContent(12);
    public static final LabeledContent CONTENT_13 = new LabeledContent(13);
    public static final LabeledContent CONTENT_14 = new LabeledContent(14);
    public static final LabeledContent CONTENT_15 = new LabeledContent(15);
    public static final LabeledContent CONTENT_16 = new LabeledContent(16);
    public static final LabeledContent CONTENT_17 = new LabeledContent(17);
    public static final LabeledContent CONTENT_18 = new LabeledContent(18);
    public static final LabeledContent CONTENT_19 = new LabeledContent(19);
    public static final LabeledContent CONTENT_20 = new LabeledContent(20);
    public static final LabeledContent CONTENT_21 = new LabeledContent(21);
    public static final LabeledContent CONTENT_22 = new LabeledContent(22);
    public static final LabeledContent CONTENT_23 = new LabeledContent(23);
    public static final LabeledContent CONTENT_24 = new LabeledContent(24);
    public static final LabeledContent CONTENT_25 = new LabeledContent(25);
    public static final LabeledContent CONTENT_26 = new LabeledContent(26);
    public static final LabeledContent CONTENT_27 = new LabeledContent(27);
    public static final LabeledContent CONTENT_28 = new LabeledContent(28);
    public static final LabeledContent CONTENT_29 = new LabeledContent(29);

    /**
     * The constructor is public, so instances beyond the thirty constants can exist; they behave
     * like the constant with the same index, or like index 29 when the index is outside 0 to 28.
     */
    public LabeledContent(int index) {
        this.index = index;
    }

    // Each variant renders only when the composer cannot skip this group.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passed to androidx.compose.foundation.layout.d_2.m together with a number in cases 0, 3,
        // 10, 24 and 25; it is read on every invoke even though the other cases do not use it.
        f0.n_2 modifierCompanion = f0.n_2.b;
        T.s_2 composer;
        switch (this.index) {
            case 0:
                composer = (T.s_2) obj;
                // With changed = 6 the low bits are 2, so the branch defers to composer.G(); with
                // changed = 5 they are 1 and the call is always emitted. Every case repeats this
                // exact test.
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 0 is the 'Delete' icon from p7.d_2.w(), tinted with field w of the
                    // value read through P.L0_2.a and passed with 16; case 25 makes the same call
                    // with 18.
                    s0.e_2 deleteIcon = p7.d_2.w();
                    long tint = ((P.J0_2) composer.l(P.L0_2.a)).w;
                    P.V1_2.a(deleteIcon, "حذف", androidx.compose.foundation.layout.d_2.m(modifierCompanion, 16), tint, composer, 432, 0);

                    return Unit.INSTANCE;
                }
                // The else path only calls composer.V() and returns Unit, the same in every case.
                composer.V();

                return Unit.INSTANCE;
            case 1:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 1 'Daily note' passes S0.E_2.s and, with it, 196614 and 131038 in place
                    // of the 6 and 131070 used by plain labels; cases 14, 19, 21 and 27 use the
                    // same three values, so change them as a set.
                    P.E5_2.b("یادداشت روزانه", null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 2:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 2 passes 'Write today's note...' with the plain-label argument set.
                    P.E5_2.b("یادداشت امروز را بنویسید...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 3:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 3 passes the icon from p7.d_2.v() with no content description, 14, and
                    // flags 432 and 8, the same flags used by cases 10 and 24.
                    P.V1_2.a(p7.d_2.v(), null, androidx.compose.foundation.layout.d_2.m(modifierCompanion, 14), 0L, composer, 432, 8);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 4:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Cases 4 to 9 pass plain labels: 'Edit target time', 'Target time (minutes)',
                    // 'Exam title', 'e.g.: Math exam 2', 'minute', and the Persian digits for 30.
                    P.E5_2.b("ویرایش ساعت هدف", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 5:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("ساعت هدف (دقیقه)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 6:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("عنوان امتحان", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 7:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("مثلاً: امتحان ریاضی ۲", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 8:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("دقیقه", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 9:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("۳۰", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 10:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Built once and cached for later uses.
                    s0.e_2 arrowIcon = p7.d_2.a;
                    if (arrowIcon == null) {
                        // The name string, the four 24.0F sizes and the path nodes below are read
                        // only on the first build, so edits here take effect only while p7.d_2.a
                        // is still null.
                        s0.d_2 builder = new s0.d_2("AutoMirrored.Filled.KeyboardArrowRight", 24.0F, 24.0F, 24.0F, 24.0F,
                                0L, 0, true, 96);
                        int defaultFillType = s0.F_2.a;
                        m0.W_2 fill = new m0.W_2(m0.u_2.b);
                        // The s0.m_2 and s0.l_2 points, such as 13.17,12 and 8.59,7.41, lie within
                        // the 24 by 24 size given to the builder; change the sizes and the points
                        // together.
                        ArrayList pathNodes = new ArrayList<>(32);
                        pathNodes.add(new s0.m_2(8.59F, 16.59F));
                        pathNodes.add(new s0.l_2(13.17F, 12.0F));
                        pathNodes.add(new s0.l_2(8.59F, 7.41F));
                        pathNodes.add(new s0.l_2(10.0F, 6.0F));
                        pathNodes.add(new s0.t_2(6.0F, 6.0F));
                        pathNodes.add(new s0.t_2(-6.0F, 6.0F));
                        pathNodes.add(new s0.t_2(-1.41F, -1.41F));
                        pathNodes.add(s0.i_2.c);
                        s0.d_2.a(builder, pathNodes, 0, fill);
                        arrowIcon = builder.b();
                        p7.d_2.a = arrowIcon;
                    }
                    // Case 10 passes the cached vector with content description 'Next month' and
                    // 20.
                    P.V1_2.a(arrowIcon, "ماه بعد", androidx.compose.foundation.layout.d_2.m(modifierCompanion, 20), 0L, composer, 432, 8);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 11:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Cases 11 to 13 pass plain labels: 'hour', the Persian digits for 09, and
                    // 'Delete plan'.
                    P.E5_2.b("ساعت", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 12:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("۰۹", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 13:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("حذف برنامه", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 14:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 14 'Today's actual time' uses the S0.E_2.s argument set like case 1.
                    P.E5_2.b("زمان واقعی امروز", null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 15:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Cases 15 and 16 pass plain labels 'minutes (actual time)' and 'e.g. 30'.
                    P.E5_2.b("دقیقه (زمان واقعی)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 16:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("مثلاً ۳۰", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 17:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 17 '0 = not done today' also passes field o of the value read through
                    // P.m6_2.a, and with that extra argument the last int becomes 65534 instead of
                    // 131070.
                    P.E5_2.b("۰ = امروز انجام نشده است", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((P.l6_2) composer.l(P.m6_2.a)).o, composer, 6, 0, 65534);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 18:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 18 is the 'Notifications' icon from r5.H_2.C(), with no modifier,
                    // tinted with field s of the P.L0_2.a value, and passed with flags 48 and 4.
                    P.V1_2.a(r5.H_2.C(), "اعلان‌ها", null, ((P.J0_2) composer.l(P.L0_2.a)).s, composer, 48, 4);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 19:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 19 'Frequently asked questions' uses the S0.E_2.s argument set.
                    P.E5_2.b("سوالات متداول", null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 20:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Cases 20 and 26 are identical: the 'Back' icon from
                    // AchievementProgressBars.getBackIcon(), with no modifier and flags 48 and 12.
                    P.V1_2.a(AchievementProgressBars.getBackIcon(), "بازگشت", null, 0L, composer, 48, 12);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 21:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 21 is 'Flashcards' with the S0.E_2.s argument set; case 22, 'Delete
                    // flashcard', is a plain label.
                    P.E5_2.b("فلش‌کارت‌ها", null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 22:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("حذف فلش‌کارت", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 23:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 23 'All lessons' is a plain label.
                    P.E5_2.b("همهٔ درس‌ها", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 24:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 24 is the 'Edit' icon from AppHelpers.getEditIcon(), passed with 18 and
                    // 0L.
                    P.V1_2.a(AppHelpers.getEditIcon(), "ویرایش", androidx.compose.foundation.layout.d_2.m(modifierCompanion, 18), 0L, composer, 432, 8);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 25:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 25 matches case 0 except that it passes 18 in place of 16.
                    s0.e_2 deleteIcon = p7.d_2.w();
                    long tint = ((P.J0_2) composer.l(P.L0_2.a)).w;
                    P.V1_2.a(deleteIcon, "حذف", androidx.compose.foundation.layout.d_2.m(modifierCompanion, 18), tint, composer, 432, 0);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 26:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.V1_2.a(AchievementProgressBars.getBackIcon(), "بازگشت", null, 0L, composer, 48, 12);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 27:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Case 27 'Choose review type' uses the S0.E_2.s set; case 28 'Front
                    // (question)' is a plain label.
                    P.E5_2.b("انتخاب نوع مرور", null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            case 28:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    P.E5_2.b("رو (سؤال)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
            default:
                composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || (!composer.G())) {
                    // Reached for index 29 and any out-of-range index; passes 'e.g.: derivative
                    // formula?'.
                    P.E5_2.b("مثلاً: فرمول مشتق؟", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);

                    return Unit.INSTANCE;
                }
                composer.V();

                return Unit.INSTANCE;
        }
    }
}
