/*
 * Settings callback. Case 0 passes a Boolean to setDarkMode. Any other case stores a Float as
 * fontScale in settingsState and launches SettingsSaveJob with that copy in the view model's
 * scope.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.launch

internal class SettingsValueUpdater(
    private val model: SettingsViewModel,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> { val enabled = p1 as Boolean; model.setDarkMode(enabled) }
            else -> { val v = p1 as Float; val m = model; val flow = m.settingsState; val s = flow.value; val entity = s.copy(fontScale = v); flow.value = entity; m.viewModelScope.launch(block = SettingsSaveJob(m, entity)) }
        }
        return Unit
    }
}
