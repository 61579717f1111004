/*
 * Failed chat result wrapping an AiChatError; toString prints it as "Failure(error=...)".
 */
package app.data

internal data class ChatFailure(val error: AiChatError) : ChatResult {
    override fun toString(): String = "Failure(error=$error)"
}
