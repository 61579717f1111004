package app.credentials;

/**
 * Error raised while creating a credential; type code 2 means an unknown error, any other code
 * means the user cancelled.
 */
public final class CreateCredentialError extends CredentialException {
    /**
     * Only code 2 maps to the unknown type; every other int, zero and negatives included, maps to
     * user cancelled.
     */
    public CreateCredentialError(int type, CharSequence message) {
        super(message, type == 2 ? "android.credentials.CreateCredentialException.TYPE_UNKNOWN"
                : "android.credentials.CreateCredentialException.TYPE_USER_CANCELED");
    }

    /**
     * The type string is used as given, so callers are not limited to the two names above.
     */
    public CreateCredentialError(CharSequence message, String type) {
        super(message, type);
    }
}
