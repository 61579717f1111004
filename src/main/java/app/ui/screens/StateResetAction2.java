/*
 * One class serves many small callbacks, each writing a fixed value into a single state holder,
 * with switchIndex choosing the value. The values are null, Boolean.TRUE, Boolean.FALSE, a new
 * Editor(0L), PrimaryState.INSTANCE, SecondaryState.INSTANCE, or a boolean passed through
 * StateSetters.setBooleanState. The caller must pair each index with a state holder that accepts
 * that value's type.
 */
package app.ui.screens;

import app.ui.state.StateSetters;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction2 implements Function0 {
    public final T.Z_2 state;
    public final int switchIndex;

    public StateResetAction2(T.Z_2 state, int switchIndex) {
        this.switchIndex = switchIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        T.Z_2 state = this.state;
        // Indexes 0 to 28 are listed. Every other index, negative ones included, falls to default
        // and writes null.
        switch (this.switchIndex) {
            case 0: {
                F.d_2 cornerRadius = FlashcardsComponents.cornerRadius;
                state.setValue(null);
                return unit;
            }
            case 1: {
                // Cases 1 and 2 each build a new Editor with 0L on every call, so repeated clicks
                // store distinct instances rather than one shared object.
                Editor editor = new Editor(0L);
                F.d_2 cornerRadius = FlashcardsComponents.cornerRadius;
                state.setValue(editor);
                return unit;
            }
            case 2: {
                Editor editor = new Editor(0L);
                F.d_2 cornerRadius = FlashcardsComponents.cornerRadius;
                state.setValue(editor);
                return unit;
            }
            case 3:
                state.setValue(null);
                return unit;
            case 4:
                // Cases 4 to 6 go through StateSetters.setBooleanState instead of calling setValue
                // directly: case 4 passes true, and cases 5 and 6 pass false.
                StateSetters.setBooleanState(state, true);
                return unit;
            case 5:
                StateSetters.setBooleanState(state, false);
                return unit;
            case 6:
                StateSetters.setBooleanState(state, false);
                return unit;
            case 7:
                state.setValue(null);
                return unit;
            case 8:
                state.setValue(Boolean.FALSE);
                return unit;
            case 9:
                state.setValue(null);
                return unit;
            case 10:
                state.setValue(null);
                return unit;
            case 11:
                state.setValue(null);
                return unit;
            case 12:
                state.setValue(null);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.setValue(Boolean.TRUE);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue(null);
                return unit;
            case 19:
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(null);
                return unit;
            case 21:
                state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                state.setValue(Boolean.TRUE);
                return unit;
            case 23:
                // Cases 23 and 24 store singleton instances, so the same object is written on
                // every call.
                state.setValue(PrimaryState.INSTANCE);
                return unit;
            case 24:
                state.setValue(SecondaryState.INSTANCE);
                return unit;
            case 25:
                state.setValue(null);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                state.setValue(Boolean.TRUE);
                return unit;
            default:
                state.setValue(null);
                return unit;
        }
    }
}
