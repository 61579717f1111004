package app.data

/** Outcome of DeleteAccountManager.checkEmailExists (sign-up). */
sealed class SignUpResult

internal data object SignUpSuccess : SignUpResult()
