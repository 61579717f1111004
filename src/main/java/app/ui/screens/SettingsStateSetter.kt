/*
 * No-argument click handler that writes a fixed value, picked by caseIndex, into one MutableState.
 * Most cases set a Boolean to true or false. Cases 17 to 22 treat the state as the name of the
 * open settings section and switch one name in or out.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsStateSetter(private val state: MutableState<*>, private val caseIndex: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // closed is the value a section toggle writes when its own section was already open.
        val closed = ""
        // Both casts are unchecked and do not fail here. A wrong element type only shows up where
        // the value is later read, or at the String cast in cases 17 to 22.
        val target = state as MutableState<Any?>
        val flag = state as MutableState<Boolean>
        when (caseIndex) {
            0 -> { val colors = colorHexes; target.value = true }
            1 -> { val colors = colorHexes; target.value = true }
            2 -> { val colors = colorHexes; target.value = true }
            3 -> { val colors = colorHexes; target.value = true }
            4 -> target.value = false
            5 -> target.value = false
            6 -> assignValue(flag, true)
            7 -> { val theme = themeColors; target.value = true }
            8 -> assignValue(flag, true)
            9 -> assignValue(flag, false)
            10 -> target.value = false
            11 -> target.value = true
            12 -> target.value = false
            13 -> target.value = false
            14 -> target.value = false
            15 -> target.value = false
            16 -> target.value = false
            // Each section toggle opens its section, or closes it when it is already open
            17 -> target.value = if (target.value as String? != "ظاهر") "ظاهر" else closed
            18 -> target.value = if (target.value as String? != "اعلان\u200cها") "اعلان\u200cها" else closed
            19 -> target.value = if (target.value as String? != "داده\u200cها") "داده\u200cها" else closed
            20 -> target.value = if (target.value as String? != "همگام\u200cسازی") "همگام\u200cسازی" else closed
            21 -> target.value = if (target.value as String? != "هوش مصنوعی") "هوش مصنوعی" else closed
            22 -> target.value = if (target.value as String? != "حساب کاربری") "حساب کاربری" else closed
            23 -> target.value = true
            24 -> target.value = true
            25 -> target.value = true
            26 -> target.value = false
            27 -> target.value = false
            28 -> target.value = true
            else -> target.value = false
        }
        return Unit
    }
}
