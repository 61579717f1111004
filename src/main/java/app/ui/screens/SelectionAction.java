/*
 * Serves as a no-argument click handler with two behaviours, chosen by constructor. Kind 0 passes
 * the selected id and a number to a two-argument callback only when both are usable. Kind 1 either
 * sets the state to true or hands the list to a one-argument callback, depending on pageCount.
 */
package app.ui.screens;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SelectionAction implements l5.a_2 {
    /**
     * callback and extra swap roles with kind: for kind 0, callback is the l5.n_2 and extra the
     * Integer; for kind 1, callback is the list and extra the l5.k_2.
     */
    public final Object callback;
    public final int kind;
    public final T.Z_2 state;
    public final Object extra;
    public final int pageCount;

    public SelectionAction(int pageCount, T.Z_2 state, Integer value, l5.n_2 onPickByNumber) {
        this.kind = 0;
        this.state = state;
        this.extra = value;
        this.pageCount = pageCount;
        this.callback = onPickByNumber;
    }

    public SelectionAction(int pageCount, l5.k_2 onShowReorder, ArrayList selectedTypes, T.Z_2 reorderDialog$delegate) {
        this.kind = 1;
        this.pageCount = pageCount;
        this.extra = onShowReorder;
        this.callback = selectedTypes;
        this.state = reorderDialog$delegate;
    }

    @Override
    public final Object invoke() {
        X4.A_2 unit = X4.A_2.a;
        switch (kind) {
            case 0:
                {
                    Map defaultEntries = PickerScreenKt.defaultEntries;
                    Number value = (Long) state.getValue();
                    if (value != null) {
                        long longValue = value.longValue();
                        Integer number = (Integer) extra;
                        int intValue;
                        if (number != null) {
                            intValue = number;
                        } else {
                            intValue = 0;
                        }
                        // only numbers within 1..pageCount are passed on
                        if (1 <= intValue && intValue <= pageCount) {
                            Long id = longValue;
                            Integer picked = intValue;
                            ((l5.n_2) callback).invoke(id, picked);
                        }
                    }
                    return unit;
                }
            default:
                // Example: pageCount 9 sets the state to true and skips the callback; a pageCount
                // of 8 or less invokes extra with the list instead.
                if (pageCount > 8) {
                    List defaultItems = RoutineScreenKt.defaultItems;
                    state.setValue(Boolean.TRUE);
                } else {
                    ((l5.k_2) extra).invoke((List) callback);
                }
                return unit;
        }
    }
}
