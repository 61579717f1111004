/*
 * Banned is a stateless AuthError singleton whose message() always returns one fixed localized
 * string.
 */
package app.presentation.jobs;

public final class Banned implements AuthError {
    /**
     * This is the shared instance; equals accepts any Banned, so a second instance would still
     * compare equal.
     */
    public static final Banned INSTANCE = new Banned();

    @Override // app.presentation.jobs.AuthError
    public final String message() {
        return "\u0627\u06cc\u0646 \u062d\u0633\u0627\u0628 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a. \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062f\u0631 \u062a\u0645\u0627\u0633 \u0628\u0627\u0634\u06cc\u062f";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Banned)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a constant because equals ignores all state, which keeps the two consistent.
        return 323481763;
    }

    @Override
    public final String toString() {
        return "Banned";
    }
}
