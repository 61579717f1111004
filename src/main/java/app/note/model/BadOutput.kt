/*
 * Card result that carries only an AiChatError, without a retry flag.
 */
package app.note.model

import app.data.AiChatError

data class BadOutput(val error: AiChatError) : CardResult
