/*
 * Copies a Boolean into a state holder and then forwards it to a callback; both kind branches
 * behave the same.
 */
package app.ui.screens;

public final class BooleanSyncAction implements l5.k_2 {
    public final int kind;
    public final l5.k_2 callback;
    public final T.Z_2 state;

    public BooleanSyncAction(int kind, T.Z_2 syncState, l5.k_2 onValueChange) {
        this.kind = kind;
        this.callback = onValueChange;
        this.state = syncState;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value = (Boolean) obj;
        switch (kind) {
            // State is written before the callback runs, so the callback already sees the new
            // value; a null Boolean is stored and forwarded as null.
            case 0:
                state.setValue(value);
                callback.invoke(value);
                return X4.A_2.a;
            default:
                state.setValue(value);
                callback.invoke(value);
                return X4.A_2.a;
        }
    }
}
