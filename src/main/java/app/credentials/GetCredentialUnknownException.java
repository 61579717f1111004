package app.credentials;

/** An unknown or uncategorized error has occurred. */
public final class GetCredentialUnknownException extends TypedCredentialException {
    /**
     * The type is always the unknown GetCredentialException type name.
     */
    public GetCredentialUnknownException(CharSequence message) {
        super(message, "android.credentials.GetCredentialException.TYPE_UNKNOWN");
    }
}
