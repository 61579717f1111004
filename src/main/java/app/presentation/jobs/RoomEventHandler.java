/*
 * Marker interface with no methods, so implementing it requires nothing.
 */
package app.presentation.jobs;

public interface RoomEventHandler {
}
