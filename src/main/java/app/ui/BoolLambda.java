/*
 * Stores the six arguments of one AchievementProgressBars.IconLabel call and replays them each
 * time invoke receives an s_2 and an Integer. The Integer is unboxed and then ignored.
 */
package app.ui;

import app.ui2.AchievementProgressBars;
import s0.e_2;
import T.d_2;
import T.s_2;
import X4.A_2;
import l5.n_2;

public final class BoolLambda implements n_2 {
    public final String label;
    public final e_2 icon;
    public final boolean enabled;
    public final long durationMillis;
    public final int flags;
    public final int changed;

    public BoolLambda(String str, e_2 colorValue, boolean z, long j, int i, int i2) {
        this.label = str;
        this.icon = colorValue;
        this.enabled = z;
        this.durationMillis = j;
        this.flags = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the lowest bit of flags before d_2.e0 sees it, so flags 4 becomes 5;
        // changed is passed unmodified.
        AchievementProgressBars.IconLabel(label, icon, enabled, this.durationMillis, composer, d_2.e0(flags | 1), changed);
        return A_2.a;
    }
}
