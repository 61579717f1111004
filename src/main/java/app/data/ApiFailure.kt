/*
 * Failed API result wrapping an AiChatError; toString prints it as "Failure(error=...)".
 */
package app.data

internal data class ApiFailure(val error: AiChatError) : ApiResult {
    override fun toString(): String = "Failure(error=$error)"
}
