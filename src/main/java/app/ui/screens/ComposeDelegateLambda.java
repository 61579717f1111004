/*
 * Holds every argument of one DashboardComposablesKt.SelectableItem call so that invoke can repeat
 * that call later with the composer it receives as its first argument. The second argument is only
 * checked to be an Integer, and the stored changed value is passed on with its lowest bit set
 * through T.d_2.e0.
 */
package app.ui.screens;

import app.study.model.Subject;

public final class ComposeDelegateLambda implements l5.n_2 {
    public final Subject $item;
    public final int $itemId;
    public final long $onClick;
    public final boolean $modifier;
    public final boolean $onDelete;
    public final l5.a_2 $onEdit;
    public final int $$changed;

    public ComposeDelegateLambda(Subject subject, int itemId, long onClick, boolean modifier, boolean onDelete, l5.a_2 onEdit, int changed) {
        this.$item = subject;
        this.$itemId = itemId;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$onDelete = onDelete;
        this.$onEdit = onEdit;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        T.s_2 composer = (T.s_2) p0;
        ((Integer) p1).getClass();
        int changed = T.d_2.e0(this.$$changed | 1);
        boolean onDelete = this.$onDelete;
        l5.a_2 onEdit = this.$onEdit;
        DashboardComposablesKt.SelectableItem(this.$item, this.$itemId, this.$onClick, this.$modifier, onDelete, onEdit, composer, changed);
        return X4.A_2.a;
    }
}
