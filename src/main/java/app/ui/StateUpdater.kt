/*
 * One callback type serves many input handlers. caseIndex, fixed at construction, selects a branch
 * that casts the single argument and usually writes it, filtered or combined, into the shared
 * MutableState. Depending on the case, that slot holds a font size, text, field value, day plan,
 * timestamp, flag, card, Editor or id set. The argument and state.value must have the types the
 * chosen branch casts to, or a ClassCastException is thrown. Cases 1 to 3 return a
 * DisposableStateResult; every other branch returns Unit.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.billing.ReminderScheduler
import app.presentation.jobs.DayPlanWithDetails
import app.presentation.jobs.FlashcardItem
import app.ui.screens.Editor
import app.ui.screens.FlashcardsComponents
import app.ui.screens.toEnglishDigits

class StateUpdater(
    val state: MutableState<Any?>,
    val caseIndex: Int
) : (Any?) -> Any? {
    
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val layoutResult = p1 as TextLayoutResult
                // Shrink the font by 1sp while the text overflows its width and is larger than 13sp.
                if (layoutResult.size.width < layoutResult.multiParagraph.width && (state.value as TextUnit).value > 13f) {
                        // Over repeated layout calls the size steps down one sp at a time, for
                        // example from 16sp to 15sp; a size of 13.5sp still passes the check and
                        // ends at 12.5sp.
                        val newSize = (state.value as TextUnit).value - 1f
                        state.value = newSize.sp
                    }
            }
            1 -> {
                val disposableEffectScope = p1 as DisposableEffectScope
                // Cases 1 to 3 differ only in the last argument, 0, 1 or 2, passed alongside the
                // scope and state.
                return DisposableStateResult(disposableEffectScope, state, 0)
            }
            2 -> {
                val disposableEffectScope = p1 as DisposableEffectScope
                return DisposableStateResult(disposableEffectScope, state, 1)
            }
            3 -> {
                val disposableEffectScope = p1 as DisposableEffectScope
                return DisposableStateResult(disposableEffectScope, state, 2)
            }
            4 -> {
                val emoji = p1 as String
                val value = (state.value as TextFieldValue).text
                val selection = (state.value as TextFieldValue).selection
                // Only the selection start is used, clamped to the text length, so a selected
                // range is kept and the emoji goes before it.
                val cursorPos = selection.start.coerceIn(0, value.length)
                val sb = value.substring(0, cursorPos)
                val sb2 = value.substring(cursorPos)
                val newText = sb + emoji + sb2
                // For text ab with the cursor at 1 and emoji X, the text becomes aXb and the
                // cursor moves to 2; length counts UTF-16 units, so a two-unit emoji moves the
                // cursor by two.
                val newCursor = emoji.length + cursorPos
                state.value = (TextFieldValue(
                    newText,
                    TextRange(newCursor, newCursor)
                ))
            }
            5 -> {
                val input = p1 as String
                state.value = input
            }
            6 -> {
                val input = p1 as String
                state.value = input
            }
            7 -> {
                val input = p1 as String
                // Rejected input is dropped and the previous text stays. An empty string passes
                // because all is true on empty and the parse falls back to 0; 1500 and 12345 are
                // refused.
                if (input.length <= 4 && input.all { it.isDigit() }) {
                    val value = input.toIntOrNull() ?: 0
                    if (value <= 1440) {
                        state.value = input
                    }
                }
            }
            8 -> {
                val day = p1 as DayPlanWithDetails
                state.value = day
            }
            9 -> {
                val day = p1 as DayPlanWithDetails
                state.value = day
            }
            10 -> {
                val dateMillis = p1 as Long
                state.value = dateMillis
            }
            11 -> {
                val input = p1 as String
                if (input.length <= 4 && input.all { it.isDigit() }) {
                    val value = input.toIntOrNull() ?: 0
                    if (value <= 1440) {
                        state.value = input
                    }
                }
            }
            12 -> {
                val input = p1 as String
                state.value = input
            }
            13 -> {
                val input = p1 as String
                if (input.length <= 2 && (input.isEmpty() || input.all { it.isDigit() })) {
                    // Input is checked after toEnglishDigits but stored as typed; if the converted
                    // text does not parse, -1 fails the range test.
                    val english = toEnglishDigits(input)
                    val value = english.toIntOrNull() ?: -1
                    if (input.isEmpty() || (value in 0..59)) {
                        state.value = input
                    }
                }
            }
            14 -> {
                val input = p1 as String
                if (input.length <= 2 && (input.isEmpty() || input.all { it.isDigit() })) {
                    val english = toEnglishDigits(input)
                    val value = english.toIntOrNull() ?: -1
                    // This is the same check as the case above, with an upper bound of 23 instead
                    // of 59.
                    if (input.isEmpty() || (value in 0..23)) {
                        state.value = input
                    }
                }
            }
            15 -> {
                val it = p1 as String
                // With state "buy" and argument "milk" this gives "buy milk"; an empty state gives
                // " milk", which trim reduces to "milk" before the sanitizeInput call with 3000.
                val combined = "${state.value as String} $it"
                state.value = ReminderScheduler.sanitizeInput(combined.trim(), 3000)
            }
            16 -> {
                val value = p1 as Boolean
                state.value = value
            }
            17 -> {
                val input = p1 as String
                val cleaned = ReminderScheduler.sanitizeInput(input, 3000)
                state.value = cleaned
            }
            18 -> {
                val input = p1 as String
                if (input.length <= 4 && input.all { it.isDigit() }) {
                    val value = input.toIntOrNull() ?: 0
                    if (value <= 1440) {
                        state.value = input
                    }
                }
            }
            19 -> { val it = p1 as String; state.value = it }
            // This joins text the same way as case 15, but stores the result without sanitizing.
            20 -> { val it = p1 as String; state.value = "${state.value as String} $it".trim() }
            21 -> {
                val input = p1 as String
                state.value = input
            }
            22 -> {
                val card = (p1 as FlashcardItem)
                // Stores an Editor built from the card's id, not the card itself as case 23 does.
                val item = Editor(card.card.id)
                state.value = item
            }
            23 -> {
                val card = (p1 as FlashcardItem)
                state.value = card
            }
            24 -> {
                val value = p1 as Boolean
                // The write goes through FlashcardsComponents.setFlag rather than assigning state
                // here.
                FlashcardsComponents.setFlag(state, value)
            }
            25 -> {
                val value = p1 as Boolean
                state.value = value
            }
            26 -> {
                val question = p1 as String
                state.value = question
            }
            27 -> {
                val answer = p1 as Long?
                state.value = answer
            }
            28 -> {
                val category = p1 as String
                state.value = category
            }
            else -> {
                // Toggle the id in the selected set.
                val id = p1 as Long
                // Any index from 29 up, or below 0, reaches this branch. A new set is assigned
                // each time, so {1, 2} with id 2 becomes {1}.
                val current = state.value as Set<Long>
                state.value = if (id in current) {
                    current - id
                } else {
                    current + id
                }
            }
        }
        return kotlin.Unit
    }
}
