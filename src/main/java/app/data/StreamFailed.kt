/*
 * Stream event carrying an AiChatError; toString prints it as "Failed(error=...)".
 */
package app.data

internal data class StreamFailed(val error: AiChatError) : StreamEvent {
    override fun toString(): String = "Failed(error=$error)"
}
