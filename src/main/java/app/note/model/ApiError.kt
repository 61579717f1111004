/*
 * Card result that pairs an AiChatError with a retry flag.
 */
package app.note.model

import app.data.AiChatError

data class ApiError(val error: AiChatError, val retry: Boolean) : CardResult
