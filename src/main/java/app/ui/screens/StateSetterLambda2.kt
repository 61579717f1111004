/*
 * Applies a value to one MutableState according to a numeric mode fixed at construction, casting
 * the incoming Any? to the type that mode expects. Some text modes trim, filter or limit input
 * before storing it. Mode 5 hands the state to NotesScreen.flag, and mode 11 ignores the value and
 * flips a Boolean. A value of the wrong type for the mode throws ClassCastException.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.billing.ReminderScheduler
import app.presentation.jobs.NoteItem
import app.presentation.jobs.TagUsageItem
import app.ui.HeatmapDayData
import app.notes.ui.NotesScreen

/** Writes the value passed in into [stateHolder]; [mode] selects how the value is cleaned first. */
class StateSetterLambda2(
    private val stateHolder: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val step = value as String
                // Modes 0 and 1 differ only in the second argument to
                // ReminderScheduler.sanitizeInput: 3000 here, 120 below.
                stateHolder.value = ReminderScheduler.sanitizeInput(step, 3000)
            }
            1 -> {
                val step = value as String
                stateHolder.value = ReminderScheduler.sanitizeInput(step, 120)
            }
            2 -> {
                val step = value as String
                val current = stateHolder.value as String
                // Appends the step to the current text with one space and trims the ends, so "abc"
                // and "def" give "abc def". An empty current text leaves just the step, trimmed.
                val newMirror = (current + " " + step).trim()
                stateHolder.value = ReminderScheduler.sanitizeInput(newMirror, 3000)
            }
            3 -> {
                stateHolder.value = value as NoteItem
            }
            4 -> {
                stateHolder.value = value as NoteItem
            }
            5 -> {
                NotesScreen.flag(stateHolder, value as Boolean)
            }
            6 -> {
                stateHolder.value = value as Boolean
            }
            7 -> {
                stateHolder.value = value as TagUsageItem
            }
            8 -> {
                stateHolder.value = value as Boolean
            }
            9 -> {
                stateHolder.value = value as String
            }
            10 -> {
                stateHolder.value = value as String
            }
            11 -> {
                val input = stateHolder.value as Boolean
                // The incoming value is ignored, and the state must already hold a Boolean.
                stateHolder.value = !input
            }
            12 -> {
                val step = value as String
                // Keeps at most the first 80 characters, with no other cleaning.
                stateHolder.value = step.take(80)
            }
            13 -> {
                stateHolder.value = value as String
            }
            14 -> {
                stateHolder.value = value as String
            }
            15 -> {
                stateHolder.value = value as String
            }
            16 -> {
                stateHolder.value = value as Int
            }
            17 -> {
                stateHolder.value = value as Int
            }
            18 -> {
                stateHolder.value = value as Int
            }
            19 -> {
                stateHolder.value = value as String
            }
            20 -> {
                stateHolder.value = value as String
            }
            21 -> {
                stateHolder.value = value as Boolean
            }
            22 -> {
                val step = value as String
                // Drops every non-digit and keeps the first three digits, so "a12b345" becomes
                // "123"; mode 27 does the same.
                val digits = step.filter { ch: Char -> ch.isDigit() }
                stateHolder.value = digits.take(3)
            }
            23 -> {
                stateHolder.value = value as PickerOption
            }
            24 -> {
                stateHolder.value = value as String
            }
            25 -> {
                stateHolder.value = value as String
            }
            26 -> {
                stateHolder.value = value as Boolean
            }
            27 -> {
                val step = value as String
                val digits = step.filter { ch: Char -> ch.isDigit() }
                stateHolder.value = digits.take(3)
            }
            28 -> {
                val step = value as String
                // Input longer than 6 characters is ignored and the previous value stays. Shorter
                // input is stored with non-digits removed, so "12a" stores "12".
                if (step.length <= 6) {
                    stateHolder.value = step.filter { ch: Char -> ch.isDigit() }
                }
            }
            else -> {
                // Every mode outside 0 to 28 lands here, so any unlisted mode expects a
                // HeatmapDayData.
                stateHolder.value = value as HeatmapDayData
            }
        }
    }
}
