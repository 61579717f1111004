/*
 * An AuthError holding an optional email and returning a fixed localized message.
 */
package app.presentation.jobs

data class EmailExists(val email: String?) : AuthError {
    override fun message() = "این ایمیل قبلاً ثبت شده است. وارد شوید یا اگر رمزتان را فراموش کرده‌اید، آن را بازیابی کنید"
}
