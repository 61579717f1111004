/*
 * Replays one PlannerWidgets.PrereqMarker call from the captured id and flag, passing the stored
 * $$changed ORed with 1 through T.d_2.e0.
 */
package app.ui.screens;

public final class SeededComposable implements l5.n_2 {
    public final long $editingId;
    public final boolean $isPrereq;
    public final int $$changed;

    /**
     * The constructor takes changed first, while the call puts editingId and isPrereq first.
     */
    public SeededComposable(int changed, long editingId, boolean isPrereq) {
        this.$editingId = editingId;
        this.$isPrereq = isPrereq;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        T.s_2 composer = (T.s_2) $composer;
        int updatedFlags = T.d_2.e0($$changed | 1);
        PlannerWidgets.PrereqMarker($editingId, $isPrereq, composer, updatedFlags);
        return X4.A_2.a;
    }
}
