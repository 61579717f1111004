/*
 * Forwards a call to one of three Content functions, picked by branch: 0 goes to
 * FlashcardsComponents, 1 to PremiumGate, and any other value to RoomScreenComposables. Each one
 * gets the stored modifier, the composer from the first argument, and flags that T.d_2.e0 computes
 * from $$changed with its lowest bit set.
 */
package app.ui.screens;

import app.ui.premium.PremiumGate;

public final class DelegatingComposable implements l5.n_2 {
    public final int branch;
    public final f0.q_2 $modifier;
    public final int $$changed;

    public DelegatingComposable(f0.q_2 modifier, int i, int i2) {
        this.branch = i2;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int branch = this.branch;
        T.s_2 composer = (T.s_2) obj;
        ((Integer) obj2).getClass();
        switch (branch) {
            case 0: {
                int changedFlags = T.d_2.e0(this.$$changed | 1);
                FlashcardsComponents.Content(this.$modifier, composer, changedFlags);
                return X4.A_2.a;
            }
            case 1: {
                int changedFlags = T.d_2.e0(this.$$changed | 1);
                PremiumGate.Content(this.$modifier, composer, changedFlags);
                return X4.A_2.a;
            }
            default: {
                int changedFlags = T.d_2.e0(this.$$changed | 1);
                RoomScreenComposables.Content(this.$modifier, composer, changedFlags);
                return X4.A_2.a;
            }
        }
    }
}
