/*
 * Writes a fixed value into one held mutable state when invoked, with the value chosen by branch.
 * Branches 0 to 4 store the NotificationType values ACHIEVEMENT, REMINDER, GOAL, ROOM and SYSTEM,
 * in that order. Branch 13 flips a Boolean, and 6 and 8 hand the state to
 * SubscriptionScreenKt.resetFlag. The rest store FALSE, TRUE or null. Every branch returns the
 * unit value.
 */
package app.ui.screens;

import java.util.List;

import app.study.model.NotificationType;

public final class StateResetAction implements l5.a_2 {
    public final int branch;
    public final T.Z_2 state;

    /**
     * The branch number alone decides what type is written, so the state passed in must be one
     * meant to hold that type. For example, 2 writes GOAL, and 13 needs a Boolean already in
     * place.
     */
    public StateResetAction(T.Z_2 mutableState, int i) {
        this.branch = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        X4.A_2 unitValue = X4.A_2.a;
        T.Z_2 mutableState = this.state;
        switch (this.branch) {
            case 0:
                mutableState.setValue(NotificationType.ACHIEVEMENT);
                return unitValue;
            case 1:
                mutableState.setValue(NotificationType.REMINDER);
                return unitValue;
            case 2:
                mutableState.setValue(NotificationType.GOAL);
                return unitValue;
            case 3:
                mutableState.setValue(NotificationType.ROOM);
                return unitValue;
            case 4:
                mutableState.setValue(NotificationType.SYSTEM);
                return unitValue;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 6:
                // What is stored here is decided by SubscriptionScreenKt.resetFlag, not by this
                // class; branch 8 takes the same path.
                SubscriptionScreenKt.resetFlag(mutableState);
                return unitValue;
            case 7:
                mutableState.setValue(null);
                return unitValue;
            case 8:
                SubscriptionScreenKt.resetFlag(mutableState);
                return unitValue;
            case 9: {
                List plans = SubscriptionScreenKt.premiumPlans;
                // Branches 7, 9, 21, 23 and 27 clear the state to null rather than writing a
                // Boolean.
                mutableState.setValue(null);
                return unitValue;
            }
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 13:
                // Reads the value, negates it and writes it back, so it must be a non-null
                // Boolean. TRUE becomes FALSE and FALSE becomes TRUE, while null throws a
                // NullPointerException and any other type throws a ClassCastException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unitValue;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 15:
                // Branches 10, 15 and the default are the only ones that write TRUE.
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 17:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 21:
                mutableState.setValue(null);
                return unitValue;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 23:
                mutableState.setValue(null);
                return unitValue;
            case 24: {
                List colors = RoomScreenComposables.colorHexes;
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            }
            case 25: {
                List colors = RoomScreenComposables.colorHexes;
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            }
            case 26: {
                List colors = RoomScreenComposables.colorHexes;
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            }
            case 27: {
                List colors = RoomScreenComposables.colorHexes;
                mutableState.setValue(null);
                return unitValue;
            }
            case 28: {
                List colors = RoomScreenComposables.colorHexes;
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            }
            default: {
                List colors = RoomScreenComposables.colorHexes;
                // Any branch number not listed, such as 29 or a negative one, ends here and writes
                // TRUE.
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
            }
        }
    }
}
