/*
 * Turns an auth failure into an AuthError: network failures are checked first, then the error code
 * of a Supabase AuthRestException.
 */
package app.ui.screens4

import app.presentation.jobs.AuthError
import app.presentation.jobs.EmailNotConfirmed
import app.presentation.jobs.InvalidCredentials
import app.presentation.jobs.NetworkError
import app.presentation.jobs.OtpExpired
import app.presentation.jobs.Unknown
import io.github.jan.supabase.auth.exception.AuthRestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.IOException

/** Maps a failed auth call to the message shown to the user; [isSignUp] picks the fallback text. */
fun Throwable.toFriendlyError(email: String?, isSignUp: Boolean): AuthError {
    // Only the direct cause is checked for IOException; one nested deeper falls through to the
    // code match.
    if (this is IOException || this is HttpRequestTimeoutException || cause is IOException) return NetworkError.INSTANCE
    // Any other throwable has no code and ends in Unknown; a null email becomes empty for
    // EmailNotConfirmed but stays null for OtpExpired.
    return when ((this as? AuthRestException)?.error) {
        "invalid_credentials" -> InvalidCredentials
        "email_not_confirmed" -> EmailNotConfirmed(email.orEmpty())
        "otp_expired" -> OtpExpired(email)
        else -> Unknown(if (isSignUp) "ثبت‌نام انجام نشد. کمی بعد دوباره تلاش کنید" else "ورود انجام نشد. کمی بعد دوباره تلاش کنید")
    }
}
