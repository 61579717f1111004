/*
 * Applies a stored integer by kind: it can pass the value to an int callback, set it as the theme
 * index, or set it as the selected index of the subjects-and-routines screen.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import kotlinx.coroutines.launch

private class SettingsValueCallback(private val value: Int, private val kind: Int, private val target: Any) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as (Int) -> Unit).invoke(value)
            }
            1 -> {
                val viewModel = target as SettingsViewModel
                val entity = viewModel.settingsState.value.copy(themeIndex = value)
                // State is set before the save launches, so the new theme appears without waiting
                // for persistence to finish.
                viewModel.settingsState.value = entity
                viewModel.viewModelScope.launch {
                    viewModel.saveSettings(entity)
                }
            }
            else -> {
                (target as SubjectsRoutinesViewModel).selectedIndex.value = value
            }
        }
    }
}
