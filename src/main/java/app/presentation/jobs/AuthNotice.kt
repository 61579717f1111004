/*
 * Message for an authentication result, flagged as success or failure.
 */
package app.presentation.jobs

data class AuthNotice(val message: String, val isSuccess: Boolean)
