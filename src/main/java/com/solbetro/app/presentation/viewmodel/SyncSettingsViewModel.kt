/*
 * Holds the state for the sync settings screen: a restore-pending flag read from SyncEngineV2's
 * companion, an auto-sync flag, a user-facing status message and a signed-in flag derived from the
 * session. syncNow reads the auto-sync and signed-in flags synchronously, then either sets the
 * message or starts a full sync in the ViewModel's scope.
 */
package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.DeleteAccountManager
import app.presentation.jobs.runSyncAll
import app.session.LoggedIn
import app.sync.SyncEngineV2
import app.sync.SyncScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SyncSettingsViewModel @Inject constructor(
    internal val syncEngine: SyncEngineV2,
    authRepository: DeleteAccountManager,
    syncScheduler: SyncScheduler
) : ViewModel() {

    /**
     * Taken from the SyncEngineV2 type, not from the injected syncEngine instance.
     */
    val syncStatus = SyncEngineV2.isRestorePending

    internal val mutableAutoSyncEnabled = MutableStateFlow(false)
    val isAutoSyncEnabled: StateFlow<Boolean> = mutableAutoSyncEnabled.asStateFlow()

    internal val mutablePendingSyncStatus = MutableStateFlow<String?>(null)
    val pendingSyncStatus: StateFlow<String?> = mutablePendingSyncStatus.asStateFlow()

    /**
     * Eagerly plus an initial value computed from the current session means isSignedIn.value is
     * already correct when syncNow reads it, before any collector exists.
     */
    val isSignedIn: StateFlow<Boolean> = authRepository.sessionManager.sessionState
        .map { it is LoggedIn }
        .stateIn(viewModelScope, SharingStarted.Eagerly, authRepository.sessionManager.sessionState.value is LoggedIn)

    /**
     * The sync card's button (ActionDispatcher case 6). Acts only while no run is going; a
     * signed-out user gets a status message instead of a sync.
     */
    fun syncNow() {
        // While mutableAutoSyncEnabled is true the call does nothing at all, not even setting a
        // status message.
        if (!mutableAutoSyncEnabled.value) {
            if (!isSignedIn.value) {
                mutablePendingSyncStatus.value = "برای همگام\u200cسازی ابتدا وارد حساب شوید"
            } else {
                // The run is started and not awaited; its outcome is not written to
                // pendingSyncStatus here.
                viewModelScope.launch { runSyncAll() }
            }
        }
    }
}
