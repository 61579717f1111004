package app.ui.screens;

import app.study.model.MyRoom;

/**
 * Replays MemberRoleBadge with the stored room, three callbacks, two flags and color. Bit 0 of the
 * stored changed mask is set first.
 */
public final class ToggleComposable implements l5.n_2 {
    public final int $$changed;
    public final P.T4_2 $color;
    public final boolean $enabled;
    public final l5.a_2 $onEdit;
    public final l5.a_2 $onRemove;
    public final l5.a_2 $onRole;
    public final boolean $selected;
    public final MyRoom $status;

    /**
     * selected and enabled are both boolean, and the three callbacks share one type. Swapped
     * arguments compile, so keep the order aligned with MemberRoleBadge.
     */
    public ToggleComposable(MyRoom myRoom, l5.a_2 onEdit, l5.a_2 onRemove, l5.a_2 onRole, boolean selected, boolean enabled, P.T4_2 color, int changed) {
        this.$status = myRoom;
        this.$onEdit = onEdit;
        this.$onRemove = onRemove;
        this.$onRole = onRole;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$color = color;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        ((Integer) changedArg).getClass();
        RoomScreensKt.MemberRoleBadge(this.$status, this.$onEdit, this.$onRemove, this.$onRole, this.$selected, this.$enabled, this.$color, composer, T.d_2.e0(this.$$changed | 1));
        return unit;
    }
}
