/*
 * Marker type shared by the idle, loading, ready, none and failed states.
 */
package app.presentation.jobs;

public interface AuthResult {
}
