/*
 * Builds a prompt from grouped notes, streams the model's reply and joins its text pieces into one
 * string.
 */
package summary

import app.data.AiMessage
import app.data.GeminiRepository
import app.data.MessageRole
import app.data.StreamDelta
import app.data.StreamFailed
import kotlinx.coroutines.flow.collect
import uistate.AiAnalysisMode

/** Sends the grouped notes to Gemini and returns the whole streamed reply; a failed stream throws. */
suspend fun GeminiRepository.analyzeNotes(groups: List<SubjectNoteGroup>, scopeLabel: String, mode: AiAnalysisMode): String {
    // The instruction depends on the mode; this when has no else, so a new AiAnalysisMode needs
    // its own branch here.
    val task = when (mode) {
        AiAnalysisMode.SUMMARY -> "این نکات را خلاصه کن و نکات کلیدی هر درس را بگو."
        AiAnalysisMode.QUESTIONS -> "از این نکات چند سؤال مرور با پاسخ کوتاه بساز."
    }
    // For example, group "Math" with a note "Limits" tagged exam and ch2 becomes "## Math"
    // followed by "- Limits [exam، ch2]: " and the body. An untagged note has no brackets, and
    // groups are separated by a blank line.
    val notesText = groups.joinToString("\n\n") { group ->
        "## " + group.name + "\n" + group.notes.joinToString("\n") { note ->
            "- " + note.title + (if (note.tags.isEmpty()) "" else " [" + note.tags.joinToString("، ") + "]") + ": " + note.body
        }
    }
    val reply = StringBuilder()
    // One user message holding the scope label, a blank line and the notes, with no attachments.
    // Events other than deltas and failures are ignored, and a failure ends collection with an
    // exception.
    streamReply(task, listOf(AiMessage(MessageRole.USER, scopeLabel + "\n\n" + notesText, emptyList()))).collect { event ->
        when (event) {
            is StreamDelta -> reply.append(event.text)
            is StreamFailed -> throw IllegalStateException(event.error.message)
            else -> Unit
        }
    }
    return reply.toString()
}
