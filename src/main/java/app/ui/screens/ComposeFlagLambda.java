/*
 * Captures the eight arguments of ScheduleScreensKt.EventRow and replays that call when invoked
 * with a composer, forwarding the stored changed flags with the lowest bit forced on through
 * T.d_2.e0.
 */
package app.ui.screens;

public final class ComposeFlagLambda implements l5.n_2 {
    public final int $restartSamples;
    public final boolean $enqueued;
    public final boolean $hasError;
    public final DayMarkers $palette;
    public final boolean $showMenu;
    public final String $foregroundStarted;
    public final l5.a_2 $onItemClick;
    public final int $$changed;

    /**
     * The DayMarkers argument is kept in the field named $palette and foregroundStarted is read
     * into a local named label, so field names do not describe the roles EventRow gives them.
     */
    public ComposeFlagLambda(int restartSamples, boolean enqueued, boolean hasError, DayMarkers dayMarkers, boolean showMenu, String foregroundStarted, l5.a_2 onItemClick, int changed) {
        this.$restartSamples = restartSamples;
        this.$enqueued = enqueued;
        this.$hasError = hasError;
        this.$palette = dayMarkers;
        this.$showMenu = showMenu;
        this.$foregroundStarted = foregroundStarted;
        this.$onItemClick = onItemClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        T.s_2 composer = (T.s_2) p0;
        ((Integer) p1).getClass();
        int changed = T.d_2.e0(this.$$changed | 1);
        String label = this.$foregroundStarted;
        l5.a_2 onItemClick = this.$onItemClick;
        ScheduleScreensKt.EventRow(this.$restartSamples, this.$enqueued, this.$hasError, this.$palette, this.$showMenu, label, onItemClick, composer, changed);
        return X4.A_2.a;
    }
}
