package app.ui.screens;

import app.stats.ui.AppHelpers;

public final class ComposableRouter implements l5.n_2 {
    public final int $$changed;
    public final int $kind;
    public final String $icon;
    public final String $subtitle;
    public final String $title;

    public ComposableRouter(String icon, String title, String subtitle, int changed, int kind) {
        this.$kind = kind;
        this.$icon = icon;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        ((Integer) changedArg).intValue();
        int kind = this.$kind;
        String subtitle = this.$subtitle;
        int changed = T.d_2.e0(this.$$changed | 1);
        String title = this.$title;
        String icon = this.$icon;
        switch (kind) {
            case 0:
                DashboardComposablesKt.StatRow(icon, title, subtitle, composer, changed);
                return unit;
            case 1:
                RoomScreensKt.InfoCard(icon, title, subtitle, composer, changed);
                return unit;
            // Any kind other than 0 or 1, negatives included, lands here.
            default:
                AppHelpers.ReportEntry(icon, title, subtitle, composer, changed);
                return unit;
        }
    }
}
