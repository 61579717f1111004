/*
 * Chooses by kind between two calls on the stored W1.c_2. Kind 0 logs a message under the tag
 * Paging when V1.v_2.b is non-null and that tag is loggable at DEBUG (3), then calls j() on the
 * presenter's d if it is non-null. Any other kind calls d() on the stored W1.c_2.
 */
package app.ui.screens;

import android.util.Log;

public final class PagingRefreshAction implements l5.a_2 {
    public final int kind;
    public final W1.c_2 pager;

    public PagingRefreshAction(W1.c_2 pagingItems, int i) {
        this.kind = i;
        this.pager = pagingItems;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    D.e_2 logger = V1.v_2.b;
                    W1.b_2 presenter = this.pager.b;
                    if (logger != null && Log.isLoggable("Paging", 3)) {
                        D.e_2.p("Refresh signal received", 3);
                    }
                    u2.j receiver = presenter.d;
                    // When d is null, this branch does nothing beyond the optional log line.
                    if (receiver != null) {
                        receiver.j();
                    }
                    return X4.A_2.a;
                }
            case 1:
                this.pager.d();
                return X4.A_2.a;
            default:
                this.pager.d();
                return X4.A_2.a;
        }
    }
}
