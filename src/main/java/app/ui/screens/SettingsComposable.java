package app.ui.screens;

import app.ui2.AchievementProgressBars;

public final class SettingsComposable implements l5.n_2 {
    public final boolean $colorValue;
    public final int $entry;
    public final s0.e_2 $icon;
    public final String $index;
    public final int $label;
    public final l5.k_2 $onClick;
    public final String $style;
    public final int $subtitle;

    public SettingsComposable(String index, l5.k_2 onClick, String style, s0.e_2 icon, int entry, boolean colorValue, int label, int subtitle) {
        this.$index = index;
        this.$onClick = onClick;
        this.$style = style;
        this.$icon = icon;
        this.$entry = entry;
        this.$colorValue = colorValue;
        this.$label = label;
        this.$subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        ((Integer) changedArg).intValue();
        // The first six stored values pass through in constructor order, and the composer is
        // inserted before the last two.
        AchievementProgressBars.ActionButton(this.$index, this.$onClick, this.$style, this.$icon, this.$entry, this.$colorValue, composer, T.d_2.e0(this.$label | 1), this.$subtitle);
        return unit;
    }
}
