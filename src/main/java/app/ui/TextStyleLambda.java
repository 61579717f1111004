/*
 * Captures the ten arguments of one AchievementProgressBars.ProgressCard call and replays them,
 * with flags | 1 passed through d_2.e0, when invoked with an s_2 and an Integer.
 */
package app.ui;

import app.ui2.AchievementProgressBars;
import s0.e_2;
import T.d_2;
import T.s_2;
import X4.A_2;
import l5.n_2;

public final class TextStyleLambda implements n_2 {
    public final String title;
    public final String subtitle;
    public final float targetValue;
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final e_2 textStyle;
    public final long warmAccent;
    public final int flags;
    public final int changed;

    public TextStyleLambda(String str, String str2, float f, long j, long j2, long j3, e_2 colorValue, long j4, int i, int i2) {
        this.title = str;
        subtitle = str2;
        targetValue = f;
        colorA = j;
        this.colorB = j2;
        this.colorC = j3;
        textStyle = colorValue;
        warmAccent = j4;
        this.flags = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // Arguments go out in constructor order: two Strings, the float, three longs, the e_2 and
        // the last long, then composer, the adjusted flags and changed unmodified. Reordering the
        // constructor parameters shifts them at the call.
        AchievementProgressBars.ProgressCard(title, subtitle, targetValue, colorA, colorB, colorC, textStyle, warmAccent, composer, d_2.e0(flags | 1), changed);
        return A_2.a;
    }
}
