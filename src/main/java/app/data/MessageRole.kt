package app.data

/** Who wrote a message, as the Gemini API names it ("user", "model"). */
enum class MessageRole {
    USER, MODEL;

    fun apiName(): String = name.lowercase()
}
