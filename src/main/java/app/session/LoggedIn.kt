/*
 * The signed-in session state: the user id, if any, and whether offline.
 */
package app.session

data class LoggedIn(
    val userId: String?,
    val offline: Boolean,
) : SessionState()
