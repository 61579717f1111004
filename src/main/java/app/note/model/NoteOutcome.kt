/*
 * Pairs a per-note result with an optional error that makes later notes fail without generation.
 */
package app.note.model

import app.data.AiChatError

data class NoteOutcome(
    val result: NoteResult,
    val globalError: AiChatError? = null
)
