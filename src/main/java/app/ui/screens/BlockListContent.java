/*
 * Adapts a two-argument call into RoutineList with the captured items, callbacks and flags; both
 * kind branches do the same.
 */
package app.ui.screens;

import java.util.List;

public final class BlockListContent implements l5.n_2 {
    public final int kind;
    public final List items;
    public final int flags;
    public final l5.k_2 onB;
    public final l5.k_2 onA;
    public final l5.k_2 onC;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                T.s_2 p = (T.s_2) p0;
                ((Integer) p1).intValue();
                // p1 must be an Integer or the cast fails, though its value is not used; flags
                // gets its lowest bit set before e0.
                RoutineScreenKt.RoutineList(items, onA, onB, onC, p, T.d_2.e0(flags | 1));
                return X4.A_2.a;
            default:
                ((Integer) p1).intValue();
                RoutineScreenKt.RoutineList(items, onA, onB, onC, (T.s_2) p0, T.d_2.e0(flags | 1));
                return X4.A_2.a;
        }
    }

    /**
     * The fifth argument becomes flags and the sixth kind, whatever the parameter names say;
     * onCancelClick, onSelect and onEdit land in onA, onB and onC, the order RoutineList receives
     * them.
     */
    public BlockListContent(List p0, l5.k_2 onCancelClick, l5.k_2 onSelect, l5.k_2 onEdit, int onDelete, int onComplete) {
        this.kind = onComplete;
        this.items = p0;
        this.onA = onCancelClick;
        this.onB = onSelect;
        this.onC = onEdit;
        this.flags = onDelete;
    }
}
