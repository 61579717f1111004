package app.account

import java.util.Locale

/** Gemini model preferences and key cleanup. */
object GeminiModels {
    /** Invisible and special whitespace characters trimmed by [trimSpecialChars]. */
    private val whitespaceChars = (listOf(160, 5760, 8239, 8287, 12288, 8288, 1564, 65279) + (8192..8207) +
        (8234..8238) + (8294..8297)).map { it.toChar() }.toSet()
    /**
     * A null receiver yields an empty string. Only the ends are trimmed, and listed characters
     * inside the key stay.
     */
    fun String?.trimSpecialChars(): String =
        this?.trim { it.isWhitespace() || it in whitespaceChars }.orEmpty()
    val preferredModels = listOf(
        "gemini-3.5-flash-lite",
        "gemini-flash-latest",
        "gemini-2.5-flash-lite",
        "gemini-2.5-flash",
        "gemini-2.0-flash",
    )

    /** Fallback model names. */
    val fallbackModels = listOf(
        "gemini-3.5-flash",
        "gemini-2.5-flash",
        "gemini-2.0-flash",
        "gemini-3.5-pro",
        "gemini-2.5-pro",
    )

    /**
     * Picks a model from [available]: the first preferred family found, then
     * the first flash model, then just the first model.
     */
    fun pickModel(available: ArrayList<String>): String? {
        if (available.isEmpty()) return null
        // Lowercased only for matching. The index returns the original casing from available.
        val models = available.map { it.lowercase(Locale.ROOT) }
        for (preferred in preferredModels) {
            // This is a substring match, so list order decides. "gemini-2.5-flash-lite" comes
            // before "gemini-2.5-flash", which would also match it.
            val match = models.indexOfFirst { it.contains(preferred) }
            if (match >= 0) return available[match]
        }
        val flash = models.indexOfFirst { it.contains("flash") }
        return if (flash >= 0) available[flash] else available.first()
    }

}
