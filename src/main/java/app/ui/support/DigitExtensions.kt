package app.ui.support

/** Persian digits of counts and texts, as DigitFormatter gives them. */
fun Int.formatIntDigits(): String = DigitFormatter.toPersianDigits(this)

fun Long.formatLongDigits(): String = DigitFormatter.toPersianDigits(this)

fun String.localizeDigits(): String = DigitFormatter.toPersianDigits(this)
