/*
 * Exception for an interrupted credential request. The one-argument constructor fixes the
 * interrupted type string, and the two-argument constructor accepts any type.
 */
package app.credentials;

/** Getting a credential was interrupted. */
public final class GetCredentialInterruptedException extends TypedCredentialException {
    public GetCredentialInterruptedException(CharSequence message) {
        super(message, "android.credentials.GetCredentialException.TYPE_INTERRUPTED");
    }

    public GetCredentialInterruptedException(CharSequence message, String type) {
        super(message, type);
    }
}
