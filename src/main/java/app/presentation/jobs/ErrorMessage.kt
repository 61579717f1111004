/*
 * An ImportSource that carries an error text and prints as Error(message=...).
 */
package app.presentation.jobs

data class ErrorMessage(val message: String) : ImportSource() {
    override fun toString(): String = "Error(message=$message)"
}
