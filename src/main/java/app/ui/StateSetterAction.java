/*
 * Writes to a single MutableState according to variant. Some variants flip a Boolean, and others
 * set true, false, null, 0 or 1. Each call does exactly one write and returns Unit. The state is
 * shared with whoever built this action, so the variant must match the type that the state holds.
 */
package app.ui;

import components.ComponentStyle;
import core.UnitValue;
import functions.ActionCallback;
import runtime.MutableState;
import app.ui.screens.AiConsultantComposablesKt;
import app.ui.screens.DashboardComposablesKt;
import app.ui.screens.FlashcardsComponents;
import app.ui.screens.ScheduleScreensKt;

import java.util.List;
import java.util.Map;

public final class StateSetterAction implements ActionCallback {
    public final int variant;
    /**
     * The toggle variants 0, 5, 19, 24 and 25 read the current value as a Boolean, so the state
     * must hold a non-null Boolean for them.
     */
    public final MutableState $random;

    public StateSetterAction(MutableState $random, int variant) {
        this.variant = variant;
        this.$random = $random;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        // Mapping by variant: null for 1, 10, 11, 15, 16, 17 and 27; true for 2 and 20 to 23; 0
        // for 7; 1 for 8. Every other non-toggle variant, including the default, sets false.
        switch (this.variant) {
            case 0:
                // Flips the current value, so false becomes true. A null value would throw on
                // unboxing.
                this.$random.setValue(!((Boolean) this.$random.getValue()).booleanValue());
                return unitValue;
            case 1:
                this.$random.setValue(null);
                return unitValue;
            case 2:
                this.$random.setValue(true);
                return unitValue;
            case 3:
                this.$random.setValue(false);
                // Breaks out of the switch instead of returning, and the method then returns the
                // same Unit below, so the outcome matches the cases that return directly.
                break;
            case 4: {
                List emojiCategories = AiConsultantComposablesKt.emojiCategories;
                this.$random.setValue(false);
                return unitValue;
            }
            case 5:
                this.$random.setValue(!((Boolean) this.$random.getValue()).booleanValue());
                return unitValue;
            case 6:
                this.$random.setValue(false);
                return unitValue;
            case 7:
                // Variants 7 and 8 write Integers, so the state they target must accept numbers
                // rather than Booleans.
                this.$random.setValue(0);
                return unitValue;
            case 8:
                this.$random.setValue(1);
                return unitValue;
            case 9:
                this.$random.setValue(false);
                return unitValue;
            case 10:
                this.$random.setValue(null);
                return unitValue;
            case 11:
                this.$random.setValue(null);
                return unitValue;
            case 12:
                this.$random.setValue(false);
                return unitValue;
            case 13:
                this.$random.setValue(false);
                return unitValue;
            case 14:
                this.$random.setValue(false);
                return unitValue;
            case 15:
                this.$random.setValue(null);
                return unitValue;
            case 16: {
                // Variants 16 to 23 read ScheduleScreensKt.typeColors into a local before the
                // write. The write itself matches the plain cases.
                Map typeColors = ScheduleScreensKt.typeColors;
                this.$random.setValue(null);
                return unitValue;
            }
            case 17: {
                Map typeColors = ScheduleScreensKt.typeColors;
                this.$random.setValue(null);
                return unitValue;
            }
            case 18: {
                Map typeColors = ScheduleScreensKt.typeColors;
                this.$random.setValue(false);
                return unitValue;
            }
            case 19: {
                Map typeColors = ScheduleScreensKt.typeColors;
                this.$random.setValue(!((Boolean) this.$random.getValue()).booleanValue());
                return unitValue;
            }
            case 20: {
                Map typeColors = ScheduleScreensKt.typeColors;
                this.$random.setValue(true);
                return unitValue;
            }
            case 21: {
                Map typeColors = ScheduleScreensKt.typeColors;
                this.$random.setValue(true);
                return unitValue;
            }
            case 22: {
                Map typeColors = ScheduleScreensKt.typeColors;
                this.$random.setValue(true);
                return unitValue;
            }
            case 23: {
                Map typeColors = ScheduleScreensKt.typeColors;
                this.$random.setValue(true);
                return unitValue;
            }
            case 24: {
                List dayInitials = DashboardComposablesKt.dayInitials;
                this.$random.setValue(!((Boolean) this.$random.getValue()).booleanValue());
                return unitValue;
            }
            case 25:
                this.$random.setValue(!((Boolean) this.$random.getValue()).booleanValue());
                return unitValue;
            case 26:
                this.$random.setValue(false);
                return unitValue;
            case 27:
                this.$random.setValue(null);
                return unitValue;
            case 28:
                this.$random.setValue(false);
                return unitValue;
            default: {
                // Any variant above 28 or below 0 lands here and sets false.
                ComponentStyle defaultStyle = FlashcardsComponents.defaultStyle;
                this.$random.setValue(false);
                return unitValue;
            }
        }
        return unitValue;
    }
}
