/*
 * Exception whose type is always the fixed unsupported-get-credential string.
 */
package app.credentials;

public final class GetCredentialUnsupportedException extends TypedCredentialException {
    public GetCredentialUnsupportedException(String message) {
        super(message, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION");
    }
}
