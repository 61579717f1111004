package app.common

/** A username as typed, without spaces around it or a leading "@", in lower case (the username step). */
fun normalizeUsername(value: String): String = value.trim().removePrefix("@").lowercase()

/** Null for a usable username: 3 to 24 Latin letters, digits or "_"; otherwise the message that says why not. */
fun validateUsername(username: String): String? = when {
    username.length !in 3..24 -> "نام کاربری باید ۳ تا ۲۴ نویسه باشد"
    !username.all { it in 'a'..'z' || it in '0'..'9' || it == '_' } -> "فقط حروف انگلیسی، رقم و _ مجاز است"
    else -> null
}
