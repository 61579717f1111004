/*
 * Shows a single text through P.E5_2.b, built from two captured ints, and leaves every other
 * argument at a zero, null or false default.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogMessageLambda implements Function2 {
    public final int $roomNumber;
    public final int $multiplier;

    public LogMessageLambda(int roomNumber, int multiplier) {
        this.$roomNumber = roomNumber;
        this.$multiplier = multiplier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.s_2 composer = (T.s_2) obj;
        // Skipped only when the low two bits of the second argument equal 2 and composer.G()
        // returns true.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
            composer.V();
        } else {
            int roomNumber = this.$roomNumber;
            // The message embeds roomNumber and roomNumber times multiplier. With 5 and 3 it shows
            // 5 and 15, and a product past the int range wraps around.
            P.E5_2.b("\u0628\u0631\u0627\u06cc " + roomNumber + " \u0646\u06a9\u062a\u0647\u060c " + (this.$multiplier * roomNumber) + " \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0633\u0627\u062e\u062a\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f. \u0627\u06cc\u0646 \u06a9\u0627\u0631 \u0686\u0646\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0628\u0647 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc \u0645\u06cc\u200c\u0641\u0631\u0633\u062a\u062f \u0648 \u0627\u0632 \u0633\u0647\u0645\u06cc\u0647\u0654 \u06a9\u0644\u06cc\u062f \u06a9\u0645 \u0645\u06cc\u200c\u06a9\u0646\u062f.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
