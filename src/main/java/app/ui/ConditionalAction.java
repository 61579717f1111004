/*
 * Wraps a choice between two callbacks: invoke runs onTrue when flag is set and onFalse otherwise,
 * then returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int variant;
    public final boolean flag;
    public final Function0 onTrue;
    public final Function0 onFalse;

    public ConditionalAction(boolean flag, Function0 onTrue, Function0 onFalse, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override
    public final Object invoke() {
        // Both switch branches make the same choice, so every variant value behaves the same. The
        // flag is fixed at construction, and exactly one callback runs per call.
        switch (this.variant) {
            case 0:
                if (this.flag) {
                    this.onTrue.invoke();
                } else {
                    this.onFalse.invoke();
                }
                break;
            default:
                if (this.flag) {
                    this.onTrue.invoke();
                } else {
                    this.onFalse.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
