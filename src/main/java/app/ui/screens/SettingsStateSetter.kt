package app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Click handler for a state whose type isn't known here. caseIndex decides what is written, so
 * each index must be paired with a state of the matching type.
 */
internal class SettingsStateSetter(private val state: MutableState<*>, private val caseIndex: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val s = ""
        val m = state as MutableState<Any?>
        val flag = state as MutableState<Boolean>
        // Cases 17 to 22 need a String? state. Every other case writes a Boolean, and any index
        // above 28 writes false.
        when (caseIndex) {
            0 -> { val colors = colorHexes; m.value = true }
            1 -> { val colors = colorHexes; m.value = true }
            2 -> { val colors = colorHexes; m.value = true }
            3 -> { val colors = colorHexes; m.value = true }
            4 -> m.value = false
            5 -> m.value = false
            6 -> assignValue(flag, true)
            7 -> { val theme = themeColors; m.value = true }
            8 -> assignValue(flag, true)
            9 -> assignValue(flag, false)
            10 -> m.value = false
            11 -> m.value = true
            12 -> m.value = false
            13 -> m.value = false
            14 -> m.value = false
            15 -> m.value = false
            16 -> m.value = false
            // Each section toggle opens its section, or closes it when it is already open
            17 -> m.value = if (m.value as String? != "ظاهر") "ظاهر" else s
            18 -> m.value = if (m.value as String? != "اعلان\u200cها") "اعلان\u200cها" else s
            19 -> m.value = if (m.value as String? != "داده\u200cها") "داده\u200cها" else s
            20 -> m.value = if (m.value as String? != "همگام\u200cسازی") "همگام\u200cسازی" else s
            21 -> m.value = if (m.value as String? != "هوش مصنوعی") "هوش مصنوعی" else s
            22 -> m.value = if (m.value as String? != "حساب کاربری") "حساب کاربری" else s
            23 -> m.value = true
            24 -> m.value = true
            25 -> m.value = true
            26 -> m.value = false
            27 -> m.value = false
            28 -> m.value = true
            else -> m.value = false
        }
        return Unit
    }
}
