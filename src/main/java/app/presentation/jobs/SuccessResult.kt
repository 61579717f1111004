/*
 * Successful dashboard outcome carrying a message, printed as Success(message=...).
 */
package app.presentation.jobs

internal data class SuccessResult(val message: String) : DashboardResult {
    override fun toString(): String = "Success(message=$message)"
}
