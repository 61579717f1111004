/*
 * Routes a string callback to one of two AI key actions by kind: 0 updates the typed key in place,
 * any other value saves it.
 */
package app.ui.screens

import androidx.lifecycle.viewModelScope
import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel
import kotlinx.coroutines.launch

private class AiSettingsCallback2(private val viewModel: AiSettingsViewModel, private val kind: Int) : Function1<String, Unit> {
    override fun invoke(s: String) {
        when (kind) {
            0 -> {
                // Typing clears any stale error and status text.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    enteredKey = s, error = null, statusMessage = null,
                )
            }
            else -> {
                viewModel.viewModelScope.launch { viewModel.saveKey(s) }
            }
        }
    }
}
