/*
 * Adapts a no-argument action to a one-argument callback. Every variant runs the action once and
 * returns Unit, and none uses the argument's value.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeActionWrapper implements Function1 {
    public final int variant;
    public final Function0 action;

    public InvokeActionWrapper(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                ((Boolean) it).booleanValue();
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                ((Boolean) it).booleanValue();
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                ((Boolean) it).booleanValue();
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
