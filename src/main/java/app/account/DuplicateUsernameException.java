package app.account;

/**
 * Signals that a username already exists.
 */
public final class DuplicateUsernameException extends Exception {
    public DuplicateUsernameException() {
        // The fixed message is the only payload; no cause is attached.
        super("duplicate_username");
    }
}
