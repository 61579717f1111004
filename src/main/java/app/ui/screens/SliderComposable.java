package app.ui.screens;

import app.stats.ui.AppHelpers;

public final class SliderComposable implements l5.n_2 {
    public final int $$changed;
    public final int $endTime;
    public final long $icon;
    public final String $label;
    public final boolean $startTime;
    public final float $title;
    public final long $user;
    public final String $value;
    public final String $visible;

    /**
     * The field names do not match the types they hold: $icon and $user are longs, $title is a
     * float and $startTime is a boolean. Only the constructor order lines up with
     * ShowLabeledValue.
     */
    public SliderComposable(String label, String value, long icon, String visible, long user, float title, boolean startTime, int endTime, int changed) {
        this.$label = label;
        this.$value = value;
        this.$icon = icon;
        this.$visible = visible;
        this.$user = user;
        this.$title = title;
        this.$startTime = startTime;
        this.$endTime = endTime;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        ((Integer) changedArg).intValue();
        AppHelpers.ShowLabeledValue(this.$label, this.$value, this.$icon, this.$visible, this.$user, this.$title, this.$startTime, this.$endTime, composer, T.d_2.e0(this.$$changed | 1));
        return unit;
    }
}
