/*
 * Runs a stored action only while disabled is false, and returns A_2.a either way.
 */
package app.ui;

import app.ui.screens.FlashcardsComponents;
import T.Z_2;
import X4.A_2;
import F.d_2;
import l5.a_2;

public final class ConditionalAction2 implements a_2 {
    public final int kind;
    public final boolean disabled;
    public final Object action;

    public ConditionalAction2(int i, Object obj, boolean z) {
        this.kind = i;
        this.disabled = z;
        action = obj;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 behave the same and need action to be an a_2. Any other kind needs a Z_2
        // and sets it to Boolean.TRUE. A mismatched type throws ClassCastException unless disabled
        // skips the cast.
        switch (kind) {
            case 0: {
                if (!disabled) {
                    ((a_2) action).invoke();
                }
                return A_2.a;
            }
            case 1: {
                if (!disabled) {
                    ((a_2) action).invoke();
                }
                return A_2.a;
            }
            default: {
                if (!disabled) {
                    d_2 cardShape = FlashcardsComponents.cardShape;
                    ((Z_2) action).setValue(Boolean.TRUE);
                }
                return A_2.a;
            }
        }
    }
}
