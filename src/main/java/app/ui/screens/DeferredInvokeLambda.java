/*
 * Captures a k_2 callback and a FlashcardDifficulty, so that a later invoke with no arguments
 * passes that value to the callback and returns A_2.a.
 */
package app.ui.screens;

import app.billing.FlashcardDifficulty;
import X4.A_2;
import l5.a_2;
import l5.k_2;

public final class DeferredInvokeLambda implements a_2 {

    public final int kind;
    public final k_2 action;
    public final FlashcardDifficulty item;

    public DeferredInvokeLambda(k_2 action, FlashcardDifficulty item, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind does not change the behaviour; any value, 0 or
        // not, gives the same result.
        switch (this.kind) {
            case 0: {
                action.invoke(item);
                A_2 unitValue = A_2.a;
                return unitValue;
            }
            default: {
                action.invoke(item);
                A_2 unitValue2 = A_2.a;
                return unitValue2;
            }
        }
    }
}
