/*
 * Callback that updates a single MutableState in one of two ways by kind: kind 0 resets it to
 * false, and any other kind replaces a held list with ListOps.drop of that list by one.
 */
package app.crash;

import app.ui.callbacks.ActionCallback;
import app.ui.runtime.MutableState;
import app.util.ListOps;
import app.util.UnitValue;

import java.util.List;

public final class ToggleStateAction implements ActionCallback {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    public final MutableState state;

    public ToggleStateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // app.ui.callbacks.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 writes false whatever the state held, so repeated calls leave it false.
                Boolean bool = Boolean.FALSE;
                this.state.setValue(bool);
                return UnitValue.INSTANCE;
            }
            default: {
                // Removes the first element of the held list.
                MutableState state = this.state;
                state.setValue(ListOps.drop((List) state.getValue(), 1));
                return UnitValue.INSTANCE;
            }
        }
    }
}
