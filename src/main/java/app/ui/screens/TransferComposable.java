package app.ui.screens;

import app.ui.support.AppUtils;

public final class TransferComposable implements l5.n_2 {
    public final int $kind;
    public final int $$changed;
    public final long $confirmLabel;
    public final f0.q_2 $label;
    public final String $onBack;
    /**
     * $title is an Object because it holds a String for kind 0 and an l5.a_2 callback for kind 1,
     * and invoke casts it to match.
     */
    public final Object $title;
    public final s0.e_2 $value;

    public TransferComposable(s0.e_2 icon, String text, long color, l5.a_2 onClick, f0.q_2 modifier, int changed) {
        this.$kind = 1;
        this.$value = icon;
        this.$onBack = text;
        this.$confirmLabel = color;
        this.$title = onClick;
        this.$label = modifier;
        this.$$changed = changed;
    }

    public TransferComposable(f0.q_2 modifier, s0.e_2 icon, String text, String title, long color, int changed) {
        this.$kind = 0;
        this.$label = modifier;
        this.$value = icon;
        this.$onBack = text;
        this.$title = title;
        this.$confirmLabel = color;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        switch (this.$kind) {
            case 0:
                T.s_2 composer = (T.s_2) composerArg;
                ((Integer) changedArg).intValue();
                RoomScreensKt.IconLabelRow(this.$label, this.$value, this.$onBack, (String) this.$title, this.$confirmLabel, composer, T.d_2.e0(this.$$changed | 1));
                return unit;
            default:
                T.s_2 rowComposer = (T.s_2) composerArg;
                ((Integer) changedArg).getClass();
                AppUtils.ActionRow(this.$value, this.$onBack, this.$confirmLabel, (l5.a_2) this.$title, this.$label, rowComposer, T.d_2.e0(this.$$changed | 1));
                return unit;
        }
    }
}
