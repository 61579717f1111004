package app.ui.screens;

import app.ui.screens3.ScreenUtils;

/**
 * Holds every argument of timerDisplay so the call can be replayed with the same values. Only the
 * composer is supplied fresh on each invoke.
 */
public final class TimedComposable implements l5.n_2 {
    public final int $$changed;
    public final boolean $enabled;
    public final long $endTime;
    public final l5.a_2 $onClose;
    public final l5.a_2 $onHide;
    public final l5.a_2 $onShow;
    public final int $progress;
    public final long $startTime;
    public final boolean $visible;

    public TimedComposable(long endTime, boolean enabled, boolean visible, long startTime, int progress, l5.a_2 onShow, l5.a_2 onHide, l5.a_2 onClose, int changed) {
        this.$endTime = endTime;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$startTime = startTime;
        this.$progress = progress;
        this.$onShow = onShow;
        this.$onHide = onHide;
        this.$onClose = onClose;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        ((Integer) changedArg).intValue();
        // Argument order must match timerDisplay exactly. endTime and startTime are both long, so
        // swapping them still compiles. Bit 0 of the stored changed mask is set first.
        ScreenUtils.timerDisplay(this.$endTime, this.$enabled, this.$visible, this.$startTime, this.$progress, this.$onShow, this.$onHide, this.$onClose, composer, T.d_2.e0(this.$$changed | 1));
        return unit;
    }
}
