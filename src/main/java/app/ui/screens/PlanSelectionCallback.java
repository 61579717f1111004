/*
 * Stores the ten arguments of NotesScreen.GroupSelector plus an int, and on invoke replays the
 * call with the T.s_2 it receives. The second argument must be a non-null Integer, though its
 * value is ignored.
 */
package app.ui.screens;

import app.notes.ui.NotesScreen;
import java.util.List;
import java.util.Set;

// Recomposes NotesScreen.GroupSelector with the captured arguments.
public final class PlanSelectionCallback implements l5.n_2 {
    public final List $items;
    public final List $groups;
    /**
     * $selectedId and $selectedIndex are boxed types and are passed on as given, null included.
     */
    public final Long $selectedId;
    public final Set $selectedIds;
    public final Integer $selectedIndex;
    public final l5.k_2 $onSelect;
    public final l5.k_2 $onToggle;
    public final l5.a_2 $onConfirm;
    public final l5.a_2 $onCancel;
    public final l5.a_2 $onDismiss;
    /**
     * Holds the constructor's changed value. invoke sets its lowest bit before T.d_2.e0, so 0
     * becomes 1.
     */
    public final int arg$primary;

    public PlanSelectionCallback(List items, List groups, Long selectedId, Set selectedIds, Integer selectedIndex, l5.k_2 onSelect, l5.k_2 onToggle, l5.a_2 onConfirm, l5.a_2 onCancel, l5.a_2 onDismiss, int changed) {
        $items = items;
        $groups = groups;
        $selectedId = selectedId;
        $selectedIds = selectedIds;
        $selectedIndex = selectedIndex;
        $onSelect = onSelect;
        $onToggle = onToggle;
        $onConfirm = onConfirm;
        $onCancel = onCancel;
        $onDismiss = onDismiss;
        arg$primary = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.s_2 composer = (T.s_2)obj;
        ((Integer)obj2).intValue();
        int i = T.d_2.e0(arg$primary | 1);
        NotesScreen.GroupSelector($items, $groups, $selectedId, $selectedIds, $selectedIndex, $onSelect, $onToggle, $onConfirm, $onCancel, $onDismiss, composer, i);
        return X4.A_2.a;
    }
}
