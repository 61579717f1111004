package app.ui;

import core.UnitValue;
import functions.ActionCallback;

/**
 * Runs the first callback when the flag is true and the second when it is false. Both variants
 * behave the same.
 */
public final class ConditionalAction implements ActionCallback {
    public final int variant;
    public final boolean $tomorrowStart;
    public final ActionCallback $this_collectAsState;
    public final ActionCallback $toFrequency;

    /**
     * The last argument is the variant. The flag and both callbacks are fixed at construction.
     */
    public ConditionalAction(boolean $negative, ActionCallback nullable, ActionCallback $saveDate, int $colorScheme) {
        this.variant = $colorScheme;
        this.$tomorrowStart = $negative;
        this.$this_collectAsState = nullable;
        this.$toFrequency = $saveDate;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (this.$tomorrowStart) {
                    this.$this_collectAsState.invoke();
                } else {
                    this.$toFrequency.invoke();
                }
                break;
            default:
                if (this.$tomorrowStart) {
                    this.$this_collectAsState.invoke();
                } else {
                    this.$toFrequency.invoke();
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
