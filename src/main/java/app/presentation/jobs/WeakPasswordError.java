/*
 * Stateless singleton form error with a fixed Persian message() text. equals accepts any
 * WeakPasswordError, so all instances are interchangeable and share one constant hash and the
 * label "WeakPassword".
 */
package app.presentation.jobs;

/**
 * Form error: the password is weak (at least 8 characters mixing letters and digits).
 */
public final class WeakPasswordError implements FormError {
    public static final WeakPasswordError INSTANCE = new WeakPasswordError();

    @Override
    public String message() {
        return "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0636\u0639\u06CC\u0641 \u0627\u0633\u062A \u2014 \u062D\u062F\u0627\u0642\u0644 \u06F8 \u06A9\u0627\u0631\u0627\u06A9\u062A\u0631 \u0628\u0627 \u062A\u0631\u06A9\u06CC\u0628 \u062D\u0631\u0641 \u0648 \u0631\u0642\u0645";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeakPasswordError)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Any fixed value keeps the hash consistent with equals here, as long as every instance
        // returns the same one.
        return 1063731192;
    }

    @Override
    public String toString() {
        return "WeakPassword";
    }
}
