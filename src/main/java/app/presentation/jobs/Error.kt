/*
 * Holds one message string as a RoomSyncListener value.
 */
package app.presentation.jobs

data class Error(
        val message: String
) : RoomSyncListener
