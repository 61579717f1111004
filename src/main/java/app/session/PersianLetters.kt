/*
 * Ranks characters so strings can be sorted in Persian alphabetical order, with letter variants
 * such as the Arabic and Persian forms of kaf, heh and yeh sharing a rank. The list extension
 * compares ranks character by character and puts a prefix before the longer string.
 */
package app.session

/**
 * Persian letter order values used for alphabetical sorting.
 */
object PersianCollation {

    val letterOrder = mapOf(
        'ا' to 1, 'آ' to 1, 'أ' to 1, 'إ' to 1, 'ٱ' to 1, 'ء' to 1,
        'ب' to 2,
        'پ' to 3,
        'ت' to 4,
        'ث' to 5,
        'ج' to 6,
        'چ' to 7,
        'ح' to 8,
        'خ' to 9,
        'د' to 10,
        'ذ' to 11,
        'ر' to 12,
        'ز' to 13,
        'ژ' to 14,
        'س' to 15,
        'ش' to 16,
        'ص' to 17,
        'ض' to 18,
        'ط' to 19,
        'ظ' to 20,
        'ع' to 21,
        'غ' to 22,
        'ف' to 23,
        'ق' to 24,
        '\u06a9' to 25, '\u0643' to 25,
        'گ' to 26,
        'ل' to 27,
        'م' to 28,
        'ن' to 29,
        'و' to 30,
        'ؤ' to 30,
        '\u0647' to 31, '\u06be' to 31,
        '\u06cc' to 32, '\u064a' to 32
    )

    fun sortKey(char: Char): Int {
        // Digits rank -100 to -91 and Latin letters -50 to -25 regardless of case, e.g. 'A' and
        // 'a' both -50, so both come before Persian ranks 1 to 32; any other character gets its
        // code plus 33, so a space gets 65.
        return letterOrder[char] ?: (if (char in '0'..'9') char.code - 148 else (if (char in 'a'..'z') char.code - 147 else (if (char in 'A'..'Z') char.code - 115 else char.code + 33)))
    }

    fun <T> List<T>.sortedByPersianLetters(transform: (T) -> String): List<T> {
        return sortedWith { first, second ->
            val str = transform(first)
            val other = transform(second)
            str.zip(other).map { (a, b) -> sortKey(a).compareTo(sortKey(b)) }.firstOrNull { it != 0 } ?: str.length.compareTo(other.length)
        }
    }
}
