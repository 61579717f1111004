/*
 * Stateless AuthResult reached through INSTANCE; equality falls back to identity.
 */
package app.presentation.jobs;

public final class LoadingState implements AuthResult {
    public static final LoadingState INSTANCE = new LoadingState();
}
