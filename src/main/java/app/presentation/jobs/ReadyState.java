/*
 * Stateless AuthResult with a shared INSTANCE; equality is by identity.
 */
package app.presentation.jobs;

public final class ReadyState implements AuthResult {
    public static final ReadyState INSTANCE = new ReadyState();
}
