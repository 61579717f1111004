/*
 * Captures every argument for DashboardComposablesKt.MetricCard and replays them on invoke. The
 * first invoke argument serves as the composer, and the stored flags are passed with bit 0 forced
 * on through T.d_2.e0. The second invoke argument is ignored.
 */
package app.ui.screens;

public final class CourseLabel implements l5.n_2 {
    public final int kind;
    public final String text;
    public final long size;
    public final f0.q_2 style;
    public final float weight;
    public final Integer color;
    public final int flags;

    public CourseLabel(int i, String str, long j, f0.q_2 modifier, float f, Integer num, int i2) {
        this.kind = i;
        this.text = str;
        this.size = j;
        this.style = modifier;
        this.weight = f;
        this.color = num;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.s_2 $composer = (T.s_2) obj;
        // The OR happens on each call; flags 0 becomes 1 before e0, and the stored field is left
        // unchanged.
        int $changed = T.d_2.e0(this.flags | 1);
        float f = this.weight;
        Integer num = this.color;
        DashboardComposablesKt.MetricCard(this.kind, this.text, this.size, this.style, f, num, $composer, $changed);
        return X4.A_2.a;
    }
}
