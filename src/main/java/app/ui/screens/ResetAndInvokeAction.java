/*
 * Click handler that updates state and calls the callback, with the steps chosen by kind. Kinds 0,
 * 1 and 3 expect a Boolean state. Kind 2 expects a String state, which it only reads. Other kinds
 * clear the flag through AppUtils before passing a fixed string.
 */
package app.ui.screens;

import java.util.Map;

import app.ui.support.AppUtils;

public final class ResetAndInvokeAction implements l5.a_2 {
    public final int kind;
    public final l5.k_2 callback;
    public final T.Z_2 state;

    public ResetAndInvokeAction(int i, T.Z_2 mutableState, l5.k_2 function1) {
        this.kind = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(0);
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(1);
                break;
            case 2:
                Map typeColors = ScheduleScreensKt.typeColors;
                this.callback.invoke(C6.l_2.J0((String)this.state.getValue()).toString());
                break;
            case 3:
                // Unlike kinds 0 and 1, the callback runs before the flag is cleared.
                this.callback.invoke(null);
                this.state.setValue(Boolean.FALSE);
                break;
            default:
                AppUtils.setBooleanState(this.state, false);
                this.callback.invoke("premium");
                break;
        }
        return X4.A_2.a;
    }
}
