/*
 * Writes one incoming value into two MutableState holders, p and state, using the rule that kind
 * selects. Most kinds store the cast value, or a cleaned copy of it, in p and set state to null.
 * Several store false in p and a message in state. A value of the wrong type for the kind throws
 * ClassCastException, and any kind above 15 falls to the last branch.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.presentation.jobs.NoteItem
import app.study.model.AcademicTask
import app.study.model.Routine
import java.util.regex.Pattern

class StateUpdater(
    val p: MutableState<Any?>,
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val p = this.p
        val state = this.state
        when (this.kind) {
            0 -> {
                val task = value as AcademicTask
                p.value = task
                state.value = true
            }
            1 -> {
                val routine = value as Routine
                // p is cleared while state receives the routine itself.
                p.value = null
                state.value = routine
            }
            2 -> {
                val item = value as NoteItem
                p.value = item
                state.value = NoteSelection(item.id)
            }
            3 -> {
                p.value = value as String
                state.value = null
            }
            4 -> {
                val map = value as Map<*, *>
                // An empty map leaves p unchanged, but state is set to false either way.
                if (map.isNotEmpty()) {
                    p.value = map
                }
                state.value = false
            }
            5 -> {
                val message = value as String?
                p.value = false
                // A null message falls back to a fixed built-in text.
                state.value = message ?: "\u06a9\u062f \u0646\u0627\u062f\u0631\u0633\u062a \u0627\u0633\u062a"
            }
            6 -> {
                val text = value as String
                // Digits are kept first, then cut to six: "12a34-5678" becomes "123456".
                p.value = text.filter { it.isDigit() }.take(6)
                state.value = null
            }
            7 -> {
                val message = value as String
                p.value = false
                state.value = message
            }
            8 -> {
                p.value = value as String
                state.value = null
            }
            9 -> {
                val error = value as String
                p.value = false
                state.value = error
            }
            10 -> {
                val text = value as String
                // Length is checked before filtering, so input longer than six characters changes
                // neither state. "12a4" stores "124", but "12-34-5" is rejected even though it
                // holds only five digits.
                if (text.length <= 6) {
                    p.value = text.filter { it.isDigit() }
                    state.value = null
                }
            }
            11 -> {
                p.value = value as String
                state.value = null
            }
            12 -> {
                p.value = value as String
                state.value = null
            }
            13 -> {
                val text = value as String
                if (text.length <= 6) {
                    p.value = text.filter { it.isDigit() }
                    state.value = null
                }
            }
            14 -> {
                val error = value as String
                p.value = false
                state.value = error
            }
            15 -> {
                val text = value as String
                // Trimming happens before the @ signs are removed, so " @ x" ends as " x" with a
                // leading space. "  @my   name " becomes "my name", which is then cut to 24
                // characters.
                val withoutAt = text.trim().replace("@", "")
                // The pattern is compiled again on every call in this branch.
                val pattern = Pattern.compile("\\s+")
                val collapsed = pattern.matcher(withoutAt).replaceAll(" ")
                p.value = collapsed.take(24)
                state.value = null
            }
            else -> {
                val message = value as String
                p.value = false
                state.value = message
            }
        }
    }
}
