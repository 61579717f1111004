package app.ui;

import core.UnitValue;
import functions.ActionCallback;
import functions.Function1;

/**
 * A one-argument callback that ignores its argument's value and runs the wrapped action.
 */
public final class InvokeActionWrapper implements Function1 {
    public final int variant;
    public final ActionCallback $onBack;

    public InvokeActionWrapper(int $privacyPolicyUrl, ActionCallback $slotState) {
        this.variant = $privacyPolicyUrl;
        this.$onBack = $slotState;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.variant) {
            case 0:
                this.$onBack.invoke();
                return UnitValue.INSTANCE;
            case 1:
                ((Boolean) it).booleanValue();
                this.$onBack.invoke();
                return UnitValue.INSTANCE;
            case 2:
                ((Boolean) it).booleanValue();
                this.$onBack.invoke();
                return UnitValue.INSTANCE;
            case 3:
                ((Boolean) it).booleanValue();
                this.$onBack.invoke();
                return UnitValue.INSTANCE;
            default:
                this.$onBack.invoke();
                return UnitValue.INSTANCE;
        }
    }
}
