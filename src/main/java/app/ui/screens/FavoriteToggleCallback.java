/*
 * One-argument callback that requires a non-null Boolean but ignores its value, acting on the
 * captured $isSelected instead.
 */
package app.ui.screens;

import app.billing.RoutineTemplate;

// Adds or removes the template's title in the selection unless locked or busy.
public final class FavoriteToggleCallback implements l5.k_2 {
    public final boolean $isLocked;
    public final boolean $isBusy;
    public final boolean $isSelected;
    public final d0.p_2 $selectedItems;
    public final RoutineTemplate $template;

    public FavoriteToggleCallback(boolean z, boolean z2, boolean z3, d0.p_2 selectionSet, RoutineTemplate routineTemplate) {
        $isLocked = z;
        $isBusy = z2;
        $isSelected = z3;
        $selectedItems = selectionSet;
        $template = routineTemplate;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean)obj).booleanValue();
        if (!$isLocked && !$isBusy) {
            // The choice is fixed at construction, so one instance always removes or always adds.
            // Entries are keyed by title, so templates sharing a title share one entry.
            if ($isSelected) {
                $selectedItems.remove($template.title);
            } else {
                $selectedItems.add($template.title);
            }
        }
        return X4.A_2.a;
    }
}
