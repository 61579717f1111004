/*
 * Callback that stores one fixed EventKind into the given state holder each time it is invoked.
 */
package app.ui.screens;

import app.study.model.EventKind;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class SetStateAction implements Function0 {
    public final T.Z_2 state;
    public final EventKind value;
    public final int switchIndex;

    public SetStateAction(EventKind value, T.Z_2 state, int switchIndex) {
        this.value = value;
        this.state = state;
        this.switchIndex = switchIndex;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EventKind value = this.value;
        T.Z_2 state = this.state;
        // Both branches write the same value to the same state, so switchIndex does not change the
        // outcome. Repeated calls keep writing that same value.
        switch (this.switchIndex) {
            case 0: {
                Map typeColors = ScheduleScreensKt.typeColors;
                state.setValue(value);
                return unit;
            }
            default: {
                Map typeColors = ScheduleScreensKt.typeColors;
                state.setValue(value);
                return unit;
            }
        }
    }
}
