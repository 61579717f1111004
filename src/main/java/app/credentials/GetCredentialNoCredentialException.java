package app.credentials;

/** No credential is available for the request. */
public final class GetCredentialNoCredentialException extends TypedCredentialException {
    /**
     * The type is always the no-credential GetCredentialException type name.
     */
    public GetCredentialNoCredentialException(CharSequence message) {
        super(message, "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL");
    }
}
