/*
 * Stateless singleton form error whose message() returns a fixed Persian text. Any ValidationError
 * equals any other, which is why hashCode can be a constant and toString a fixed label.
 */
package app.presentation.jobs;

/**
 * Form error: the entered information is not valid (check email and password).
 */
public final class ValidationError implements FormError {
    public static final ValidationError INSTANCE = new ValidationError();

    @Override
    public String message() {
        return "\u0627\u0637\u0644\u0627\u0639\u0627\u062A \u0648\u0627\u0631\u062F\u0634\u062F\u0647 \u0645\u0639\u062A\u0628\u0631 \u0646\u06CC\u0633\u062A \u2014 \u0627\u06CC\u0645\u06CC\u0644 \u0648 \u0631\u0645\u0632 \u0631\u0627 \u0628\u0631\u0631\u0633\u06CC \u06A9\u0646\u06CC\u062F";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValidationError)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, under which every instance is equal to
        // every other.
        return -1835307138;
    }

    @Override
    public String toString() {
        return "Validation";
    }
}
