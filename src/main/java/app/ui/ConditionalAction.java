package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the first callback when the flag is true and the second when it is false. Both variants
 * behave the same.
 */
public final class ConditionalAction implements Function0 {
    public final int variant;
    public final boolean $tomorrowStart;
    public final Function0 $this_collectAsState;
    public final Function0 $toFrequency;

    /**
     * The last argument is the variant. The flag and both callbacks are fixed at construction.
     */
    public ConditionalAction(boolean $negative, Function0 nullable, Function0 $saveDate, int $colorScheme) {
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
        return Unit.INSTANCE;
    }
}
