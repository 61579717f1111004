/*
 * AuthError case carrying the email, with a fixed user-facing message.
 */
package app.presentation.jobs

data class EmailNotConfirmed(val email: String) : AuthError {
    override fun message() = "حساب شما هنوز تأیید نشده — کد ۶ رقمی ارسال‌شده به ایمیلتان را وارد کنید"
}
