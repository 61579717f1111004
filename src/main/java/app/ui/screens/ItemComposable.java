package app.ui.screens;

import app.study.model.Routine;

/**
 * Replays SubjectSessionCard with the stored routine, index, color, entry and two callbacks. Bit 0
 * of the stored changed mask is set first.
 */
public final class ItemComposable implements l5.n_2 {
    public final int $$changed;
    public final int $colorValue;
    public final String $entry;
    public final int $index;
    public final l5.a_2 $onClick;
    public final l5.k_2 $onToggle;
    public final Routine $routine;

    /**
     * index and colorValue are both int, so swapping them compiles; keep their order matched to
     * SubjectSessionCard.
     */
    public ItemComposable(Routine routine, int index, int colorValue, String entry, l5.a_2 onClick, l5.k_2 onToggle, int changed) {
        this.$routine = routine;
        this.$index = index;
        this.$colorValue = colorValue;
        this.$entry = entry;
        this.$onClick = onClick;
        this.$onToggle = onToggle;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        ((Integer) changedArg).intValue();
        DashboardComposablesKt.SubjectSessionCard(this.$routine, this.$index, this.$colorValue, this.$entry, this.$onClick, this.$onToggle, composer, T.d_2.e0(this.$$changed | 1));
        return unit;
    }
}
