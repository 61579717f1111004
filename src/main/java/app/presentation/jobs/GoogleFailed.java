/*
 * GoogleFailed is a stateless AuthError singleton; message() always returns one fixed localized
 * string, and any two instances are equal.
 */
package app.presentation.jobs;

public final class GoogleFailed implements AuthError {
    /**
     * This is the shared instance; equals checks only the type, so identity is not required.
     */
    public static final GoogleFailed INSTANCE = new GoogleFailed();

    @Override // app.presentation.jobs.AuthError
    public final String message() {
        return "\u0648\u0631\u0648\u062f \u0628\u0627 \u06af\u0648\u06af\u0644 \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f. \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f \u06cc\u0627 \u0627\u0632 \u0627\u06cc\u0645\u06cc\u0644 \u0648 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoogleFailed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a fixed value because equals uses no state.
        return -2103834213;
    }

    @Override
    public final String toString() {
        return "GoogleFailed";
    }
}
