/*
 * Callback for an integer settings picker. Case 0 stores the value as wakeMinutes; any other case
 * stores it as sleepMinutes. Each call updates settingsState at once, then launches
 * SettingsSaveJob with the new entity in the view model's scope, then starts a coroutine on
 * Dispatchers.IO in the given scope.
 */
package app.ui.screens

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SettingsIntUpdater(
    private val model: SettingsViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val v = p1 as Int
        when (caseIndex) {
            // A wake change runs AppStartupSyncLambda on IO; a sleep change runs
            // AppStartupCoroutine instead.
            0 -> { val m = model; val flow = m.settingsState; val s = flow.value; val entity = s.copy(wakeMinutes = v); flow.value = entity; m.viewModelScope.launch(block = SettingsSaveJob(m, entity)); scope.launch(Dispatchers.IO, block = AppStartupSyncLambda(context)) }
            else -> { val m = model; val flow = m.settingsState; val s = flow.value; val entity = s.copy(sleepMinutes = v); flow.value = entity; m.viewModelScope.launch(block = SettingsSaveJob(m, entity)); scope.launch(Dispatchers.IO, block = AppStartupCoroutine(context)) }
        }
        return Unit
    }
}
