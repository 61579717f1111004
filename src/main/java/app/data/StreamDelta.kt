/*
 * Stream event carrying a piece of text; toString prints it as "Delta(text=...)".
 */
package app.data

internal data class StreamDelta(val text: String) : StreamEvent {
    override fun toString(): String = "Delta(text=$text)"
}
