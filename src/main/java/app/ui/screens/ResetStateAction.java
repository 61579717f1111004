package app.ui.screens;

import app.notes.ui.NotesScreen;

public final class ResetStateAction implements l5.a_2 {
    public final int $kind;
    public final T.Z_2 flagState;
    public final T.Z_2 lockState;
    public final T.Z_2 messageState;
    public final T.Z_2 resultState;

    /**
     * The parameter order is flag, message, lock, result, which differs from the field order, so
     * callers must pass the holders in this order.
     */
    public ResetStateAction(T.Z_2 flagState, T.Z_2 messageState, T.Z_2 lockState, T.Z_2 resultState, int kind) {
        this.$kind = kind;
        this.flagState = flagState;
        this.messageState = messageState;
        this.lockState = lockState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        X4.A_2 unit = X4.A_2.a;
        int kind = this.$kind;
        T.Z_2 lock = this.lockState;
        T.Z_2 flag = this.flagState;
        T.Z_2 result = this.resultState;
        T.Z_2 message = this.messageState;
        switch (kind) {
            case 0:
                FlashcardsComponents.onRevealClick(flag, message, lock, result);
                return unit;
            default:
                Boolean bool = Boolean.FALSE;
                flag.setValue(bool);
                message.setValue(null);
                // The lock is cleared through NotesScreen.setFlagState instead of a direct
                // setValue call.
                NotesScreen.setFlagState(lock, false);
                ListMode listMode = ListMode.INSTANCE;
                result.setValue(listMode);
                return unit;
        }
    }
}
