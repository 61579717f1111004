/*
 * Checks a password against ordered rules and returns the first failing rule's message, or null
 * when the password is valid.
 */
package app.presentation.jobs

internal object PasswordValidator {
    fun validatePassword(password: String): String? = when {
        password.isBlank() -> "رمز عبور را وارد کنید"
        password.length < 8 -> "رمز عبور حداقل ۸ کاراکتر باشد"
        password.length > 72 -> "رمز عبور حداکثر ۷۲ کاراکتر می\u200cتواند باشد"
        // isLetter and isDigit accept any Unicode letter or digit.
        password.none { it.isLetter() } -> "رمز عبور باید حداقل یک حرف داشته باشد"
        password.none { it.isDigit() } -> "رمز عبور باید حداقل یک رقم داشته باشد"
        else -> null
    }
}
