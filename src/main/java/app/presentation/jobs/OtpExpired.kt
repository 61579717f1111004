/*
 * AuthError holding a nullable email; message() returns one fixed Persian string.
 */
package app.presentation.jobs

data class OtpExpired(val email: String?) : AuthError {
    override fun message() =
        "کد واردشده نامعتبر یا منقضی است — کد تازه را درخواست کنید"
}
