/*
 * GoogleCredentialError is a stateless AuthError singleton; message() always returns one fixed
 * localized string, and equality depends only on type.
 */
package app.presentation.jobs;

public final class GoogleCredentialError implements AuthError {
    /**
     * This is the shared instance, and equals matches any GoogleCredentialError, so a second
     * instance would still count as equal.
     */
    public static final GoogleCredentialError INSTANCE = new GoogleCredentialError();

    @Override // app.presentation.jobs.AuthError
    public final String message() {
        return "\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u067e\u0646\u062c\u0631\u0647\u0654 \u0627\u0646\u062a\u062e\u0627\u0628 \u062d\u0633\u0627\u0628 \u06af\u0648\u06af\u0644 \u0645\u0645\u06a9\u0646 \u0646\u0634\u062f. \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0628\u0639\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoogleCredentialError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a constant because no fields take part in equals.
        return 1600932947;
    }

    @Override
    public final String toString() {
        return "GoogleCredentialError";
    }
}
