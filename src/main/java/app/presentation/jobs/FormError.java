package app.presentation.jobs;

/** Form error with a user-facing message. */
public interface FormError {
    /** User-facing message (Persian). */
    String message();
}
