/*
 * Recomposition callback that forwards its stored list and selection callback to
 * ColorSchemeFactory.showList with the given composer. Both kinds take the same path. The second
 * argument must be an Integer, since it is unboxed first, but its value is not used.
 */
package app.ui.screens;

import java.util.List;

import app.ui.screens4.ColorSchemeFactory;

public final class ListContentLambda implements l5.n_2 {
    public final int kind;
    public final List items;
    public final l5.k_2 onSelect;
    public final int changedFlags;

    public ListContentLambda(List list, l5.k_2 function1, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        ((Integer) obj2).intValue();

        switch (this.kind) {
            case 0:
                T.s_2 appScopeCloseAction = (T.s_2) composer;
                // The stored flags get their lowest bit set before T.d_2.e0, so 6 becomes 7.
                int invoke = T.d_2.e0(this.changedFlags | 1);
                ColorSchemeFactory.showList(this.items, this.onSelect, appScopeCloseAction, invoke);
                return X4.A_2.a;
            default:
                T.s_2 appScopeCloseAction3 = (T.s_2) composer;
                int invoke3 = T.d_2.e0(this.changedFlags | 1);
                ColorSchemeFactory.showList(this.items, this.onSelect, appScopeCloseAction3, invoke3);
                return X4.A_2.a;
        }
    }
}
