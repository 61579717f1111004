/*
 * Resets three pieces of state in one action, in a fixed order: a flag state, then a boolean state
 * through a helper, then a message state. Kind 0 clears the flag to false and sets the message to
 * NoMessage. Any other kind clears the flag to null, uses the notes helper and sets the message to
 * ClearedMessage.
 */
package app.ui.screens;

import F.Dp;
import T.MutableState;
import X4.UnitValue;
import app.notes.ui.NotesScreen;
import l5.ActionCallback;

public final class StateResetLambda implements ActionCallback {
    public final int kind;
    public final MutableState flagState;
    public final MutableState valueState;
    public final MutableState messageState;

    public StateResetLambda(MutableState flagState, MutableState valueState, MutableState messageState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
        this.valueState = valueState;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                Dp cornerRadius = FlashcardsComponentsKt.cornerRadius;
                flagState.setValue(false);
                // The boolean state is written through a helper function rather than directly.
                FlashcardsComponentsKt.setBooleanState(valueState, false);
                messageState.setValue(NoMessage.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                // This branch stores null rather than false, so readers of flagState must accept
                // null.
                flagState.setValue(null);
                NotesScreen.setFlagState(valueState, false);
                messageState.setValue(ClearedMessage.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
