/*
 * Captures the arguments of one PlannerWidgets.LabeledRow call so the row can be rendered later
 * from stored values; invoke casts its first argument to T.s_2 and ignores its second.
 */
package app.ui.screens;

public final class LabeledComposable implements l5.n_2 {
    public final String $title;
    public final String $subtitle;
    public final long $color;
    public final int $count;
    public final boolean $selected;
    public final l5.a_2 $onClick;
    public final l5.a_2 $onSecondaryClick;
    public final int $$changed;

    public LabeledComposable(String title, String subtitle, long color, int count, boolean selected,
                             l5.a_2 onClick, l5.a_2 onSecondaryClick, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$color = color;
        this.$count = count;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$onSecondaryClick = onSecondaryClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        T.s_2 composer = (T.s_2) $composer;
        // The stored $$changed is ORed with 1 before T.d_2.e0, so a stored 0 goes in as 1 and a
        // stored 6 as 7; the incoming $changed argument plays no part.
        int updatedFlags = T.d_2.e0($$changed | 1);
        PlannerWidgets.LabeledRow($title, $subtitle, $color, $count, $selected, $onClick, $onSecondaryClick,
                composer, updatedFlags);
        return X4.A_2.a;
    }
}
