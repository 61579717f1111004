/*
 * Captures the four values for DashboardComposablesKt.SelectionMenu plus a changed mask, and calls
 * SelectionMenu with them when invoked with a composer.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final Float $error;
    public final long $groupByDate;
    public final String $filterStrategy;
    public final boolean $competitionMode;
    public final int $changed;

    public ContentComposable(Float $error, long $groupByDate, String $filterStrategy, boolean $competitionMode, int $changed) {
        this.$error = $error;
        this.$groupByDate = $groupByDate;
        this.$filterStrategy = $filterStrategy;
        this.$competitionMode = $competitionMode;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        T.s_2 currentComposer = (T.s_2) composer;
        // Uses the stored $changed with its lowest bit set, passed through T.d_2.e0. The changed
        // argument given to invoke is not read.
        int flags = T.d_2.e0(this.$changed | 1);
        DashboardComposablesKt.SelectionMenu(this.$error, this.$groupByDate, this.$filterStrategy, this.$competitionMode, currentComposer, flags);
        return Unit.INSTANCE;
    }
}
