/*
 * Adapts one of two row functions to the two-argument n_2 call shape, so the stored arguments can
 * be replayed later. Variant 0 casts target to String and calls FlashcardsComponents.statusLabel.
 * Any other variant casts target to RoomMember and calls RoomScreenComposables.MemberRow.
 */
package app.ui.screens;

import T.d_2;
import T.s_2;
import X4.A_2;
import app.study.model.RoomMember;
import l5.a_2;
import l5.n_2;

public final class ComposableInvoker2 implements n_2 {

    public final int variant;
    public final Object target;
    public final boolean enabled;
    public final boolean compact;
    public final a_2 onAction;
    public final int changedBits;

    public ComposableInvoker2(Object target, boolean enabled, boolean compact, a_2 onAction, int changedBits, int variant) {
        this.variant = variant;
        this.target = target;
        this.enabled = enabled;
        this.compact = compact;
        this.onAction = onAction;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The first call argument is cast to s_2 and passed on. changedBits has its lowest
                // bit forced on before it goes through d_2.e0, so a stored 6 is passed as 7. A
                // target of the wrong type for the variant throws ClassCastException at the cast.
                FlashcardsComponents.statusLabel((String) this.target, enabled, compact, onAction, (s_2) obj, d_2.e0(changedBits | 1));
                A_2 unitValue = A_2.a;
                return unitValue;
            }
            default: {
                RoomScreenComposables.MemberRow((RoomMember) this.target, enabled, this.compact, this.onAction, (s_2) obj, d_2.e0(changedBits | 1));
                A_2 unitValue2 = A_2.a;
                return unitValue2;
            }
        }
    }
}
