/*
 * Composes one control for a list entry. It builds or reuses a SelectionAction for the stored
 * index, click callback, entries and listState, then calls P.k2_2.b with that action, a
 * ScanButtonContent wrapped by b0.c_2.c, and a boolean that is true only when selected is
 * non-empty and selectionMode is false.
 */
package app.ui.screens;

import java.util.ArrayList;
import java.util.List;

public final class ComposeListContentLambda implements l5.n_2 {

    public final int index;
    public final l5.k_2 onItemClick;
    public final List entries;
    public final d0.p_2 selected;
    public final boolean selectionMode;
    public final T.Z_2 listState;

    public ComposeListContentLambda(int index, l5.k_2 onItemClick, ArrayList entries, d0.p_2 selectedItems, boolean selectionMode, T.Z_2 listState) {
        this.index = index;
        this.onItemClick = onItemClick;
        this.entries = entries;
        this.selected = selectedItems;
        this.selectionMode = selectionMode;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.s_2 composer = (T.s_2) obj;
        Number number = (Number) obj2;
        // When the low two bits of the second argument equal 2 and composer.G() returns true, only
        // composer.V() runs; 6 (binary 110) takes this path, and 3 does not.
        if ((number.intValue() & 3) == 2 && composer.G()) {
            composer.V();
        } else {
            composer.b0(-668410972);
            int index = this.index;
            // The non-short-circuit | makes all three calls run. A change in index, onItemClick or
            // entries forces a new SelectionAction, while a change in listState alone does not.
            boolean changed = composer.e(index) | composer.g(this.onItemClick) | composer.i(this.entries);
            Object object = composer.Q();
            // The action is also rebuilt when the stored value equals T.n_2.a, and the new action
            // is then kept through composer.l0.
            if (changed || object == T.n_2.a) {
                T.Z_2 listState = this.listState;

                object = new SelectionAction(index, this.onItemClick, (ArrayList) this.entries, listState);
                composer.l0(object);
            }
            l5.a_2 action = (l5.a_2) object;
            composer.r(false);
            d0.p_2 selectedItems = this.selected;
            P.k2_2.b(action, null, !selectedItems.isEmpty() && !this.selectionMode, null, null, null, null, null, null, b0.c_2.c(490470854, new ScanButtonContent(selectedItems, 1), composer), composer, 805306368, 506);
        }
        return X4.A_2.a;
    }
}
