package com.solbetro.app.presentation.viewmodel

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solbetro.app.data.local.entity.UserSettingsEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.UserSettingsDao
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val userSettingsDao: UserSettingsDao
) : ViewModel() {

    /**
     * Defaults apply until the first stored row arrives. A null emission (no row yet) keeps the
     * current values.
     */
    private val _settings = MutableStateFlow(UserSettingsEntity())
    val settings: StateFlow<UserSettingsEntity> = _settings.asStateFlow()

    private val _isSaving = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            userSettingsDao.observeSettings().collect { stored ->
                if (stored != null) _settings.value = stored
            }
        }
    }

    fun updateWorkHours(start: Int?, end: Int?) {
        val current = _settings.value
        val updated = current.copy(quietHoursStart = start, quietHoursEnd = end)
        // The state is updated before the write finishes, so the UI reflects the change at once.
        // The whole entity is upserted, not just these two fields.
        _settings.value = updated
        viewModelScope.launch {
            userSettingsDao.upsert(updated)
        }
    }

    fun setDarkMode(isDark: Boolean) {
        val current = _settings.value
        val updated = current.copy(isDarkMode = isDark)
        _settings.value = updated
        viewModelScope.launch {
            userSettingsDao.upsert(updated)
        }
        // The theme switches immediately, without waiting for the upsert launched above.
        AppCompatDelegate.setDefaultNightMode(
            if (isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    /** The appearance card's font size (SettingsValueUpdater's font-scale branch). */
    fun setFontScale(scale: Float) = save(_settings.value.copy(fontScale = scale))

    /** The appearance card's font (ActionInvoker branch 24). */
    fun setFontFamily(name: String) = save(_settings.value.copy(fontFamily = name))

    /** The appearance card's theme colour (SettingsValueCallback kind 1); nothing reads it yet. */
    fun setThemeIndex(index: Int) = save(_settings.value.copy(themeIndex = index))

    /** The notifications card's wake and sleep times, in minutes from midnight (SettingsIntUpdater). */
    fun setWakeMinutes(minutes: Int) = save(_settings.value.copy(wakeMinutes = minutes))

    fun setSleepMinutes(minutes: Int) = save(_settings.value.copy(sleepMinutes = minutes))

    /** The state first, so the UI shows the change at once, then the stored row. */
    private fun save(updated: UserSettingsEntity): Job {
        _settings.value = updated
        return viewModelScope.launch { userSettingsDao.upsert(updated) }
    }

    /** The notifications card's switch (ActionLambda case 5 writes the same field). */
    fun setNotificationsEnabled(enabled: Boolean) {
        val updated = _settings.value.copy(isNotificationsEnabled = enabled)
        _settings.value = updated
        viewModelScope.launch {
            userSettingsDao.upsert(updated)
        }
    }
}
