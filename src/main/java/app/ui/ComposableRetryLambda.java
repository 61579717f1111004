/*
 * Captures the arguments for ColorScheme.indicatorRow and replays them on invoke with the given
 * Composer.
 */
package app.ui;

import core.UnitValue;
import functions.ComposeContent;
import modifier.Modifier2;
import runtime.Composer;
import runtime.ComposerKt;
import widgets.ColorScheme;

public final class ComposableRetryLambda implements ComposeContent {
    public final int current;
    public final int total;
    public final Modifier2 $activity;
    public final int changed;
    public final int defaults;

    public ComposableRetryLambda(int current, int total, Modifier2 $activity, int changed, int defaults) {
        this.current = current;
        this.total = total;
        this.$activity = $activity;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object local, Object changedArg) {
        Composer composer = (Composer) local;
        ((Integer) changedArg).intValue();
        // Only the changed flags get the lowest bit forced on, and defaults is passed as stored. A
        // stored changed of 0 goes in as 1.
        int flags = ComposerKt.updateChangedFlags(this.changed | 1);
        ColorScheme.indicatorRow(this.current, this.total, this.$activity, composer, flags, this.defaults);
        return UnitValue.INSTANCE;
    }
}
