package app.presentation.jobs;

/**
 * Marker interface with no methods, so implementing it requires nothing.
 */
public interface RoomSyncListener {
}
