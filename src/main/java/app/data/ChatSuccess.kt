/*
 * Successful chat result holding text; toString prints it as "Success(text=...)".
 */
package app.data

internal data class ChatSuccess(val text: String) : ChatResult {
    override fun toString(): String = "Success(text=$text)"
}
