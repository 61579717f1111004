/*
 * Captures the arguments of one AchievementProgressBars.CountChip call and replays them whenever
 * invoke gets an s_2 and an Integer, with flags | 1 passed through d_2.e0.
 */
package app.ui;

import app.ui2.AchievementProgressBars;
import f0.q_2;
import T.d_2;
import T.s_2;
import X4.A_2;
import l5.n_2;

public final class ChipLambda implements n_2 {
    public final int kind;
    public final int value;
    public final q_2 topLeft;
    public final long cornerRadius;
    public final long radiusY;
    public final String size;
    public final int flags;
    public final int changed;

    /**
     * The q_2, both longs and the String go back to CountChip in the order given here, so swapping
     * the longs at construction swaps them at the call.
     */
    public ChipLambda(int i, int i2, q_2 modifier2, long j, long j2, String str, int i3, int i4) {
        this.kind = i;
        value = i2;
        topLeft = modifier2;
        cornerRadius = j;
        radiusY = j2;
        size = str;
        this.flags = i3;
        this.changed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        AchievementProgressBars.CountChip(kind, value, topLeft, cornerRadius, radiusY, size, composer, d_2.e0(flags | 1), changed);
        return A_2.a;
    }
}
