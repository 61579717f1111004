package app.credentials;

/** The user cancelled getting a credential. */
public final class GetCredentialCancelledException extends TypedCredentialException {
    /**
     * The type is always the user-cancelled GetCredentialException type name.
     */
    public GetCredentialCancelledException(CharSequence message) {
        super(message, "android.credentials.GetCredentialException.TYPE_USER_CANCELED");
    }
}
