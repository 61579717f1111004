/*
 * Stateless AuthResult; with no equals override, instances compare by identity.
 */
package app.presentation.jobs;

public final class IdleState implements AuthResult {
    public static final IdleState INSTANCE = new IdleState();
}
