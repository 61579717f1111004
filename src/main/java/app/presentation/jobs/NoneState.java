/*
 * Stateless AuthResult; only identity distinguishes instances, since equals is inherited.
 */
package app.presentation.jobs;

public final class NoneState implements AuthResult {
    public static final NoneState INSTANCE = new NoneState();
}
