package app.presentation.jobs

/** A sign-in / sign-up failure with the message shown to the user. */
interface AuthError {
    fun message(): String
}
