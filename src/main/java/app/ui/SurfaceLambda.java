/*
 * Replays one AchievementProgressBars.IconSurface call with its stored arguments whenever invoked
 * with an s_2 and an Integer.
 */
package app.ui;

import app.ui2.AchievementProgressBars;
import b0.b_2;
import f0.q_2;
import l5.o_2;
import m0.U_2;
import s0.e_2;
import T.d_2;
import T.s_2;
import X4.A_2;
import l5.n_2;

public final class SurfaceLambda implements n_2 {
    public final long containerColor;
    public final q_2 modifier;
    public final U_2 shape;
    public final e_2 contentColor;
    public final o_2 border;
    public final int flags;
    public final int changed;

    /**
     * The b_2 argument is kept in the o_2-typed border field, which compiles only because b_2 is
     * an o_2. invoke casts it back to b_2 for IconSurface.
     */
    public SurfaceLambda(long j, q_2 modifier2, U_2 u_2, e_2 colorValue, b_2 composableLambda, int i, int i2) {
        this.containerColor = j;
        this.modifier = modifier2;
        this.shape = u_2;
        this.contentColor = colorValue;
        this.border = composableLambda;
        this.flags = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).getClass();
        AchievementProgressBars.IconSurface(containerColor, modifier, shape, contentColor, (b_2) border, composer, d_2.e0(flags | 1), changed);
        return A_2.a;
    }
}
