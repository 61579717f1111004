/*
 * Removes one long value from a set held in a mutable state. It builds a mutable set from the
 * current value, removes the long if present, and stores the result back into the state.
 */
package app.ui.screens;

import T.MutableState;
import X4.UnitValue;
import Y4.CollectionsKt;
import java.util.Set;
import l5.ActionCallback;

public final class RemoveFromSetAction implements ActionCallback {
    public final MutableState state;
    public final long value;

    public RemoveFromSetAction(long j, MutableState mutableState) {
        this.state = mutableState;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        Set mutableSet = CollectionsKt.toMutableSet((Iterable) mutableState.getValue());
        // value is boxed to Long for the lookup and removal, so the set must hold Long elements
        // for a match.
        if (mutableSet.contains(this.value)) {
            mutableSet.remove(this.value);
        }
        // The state is set even when value was not in the set.
        mutableState.setValue(mutableSet);
        return UnitValue.INSTANCE;
    }
}
