/*
 * Exposes premium access as flows for the UI, built from the SyncController gate and its own VIP
 * flag. At creation it syncs the gate once and then copies the premium and trial values into local
 * flows. premiumFeatureState, unlike those copies, follows the gate as it changes.
 */
package com.solbetro.app.presentation.viewmodel

import app.note.model.SyncController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VipViewModel @Inject constructor(
    public val featureGate: SyncController
) : ViewModel() {

    private val _vipStatus = MutableStateFlow(false)
    val vipStatus: StateFlow<Boolean> = _vipStatus.asStateFlow()

    private val _usageCount = MutableStateFlow(0)
    val usageCount: StateFlow<Int> = _usageCount.asStateFlow()

    private val _trialActive = MutableStateFlow(false)
    val trialActive: StateFlow<Boolean> = _trialActive.asStateFlow()

    /**
     * True when either the local VIP flag is set or the gate reports premium or an active trial.
     * Eager sharing starts collecting at creation and reads false until the first combined value.
     */
    val premiumFeatureState: StateFlow<Boolean> = combine(
        _vipStatus,
        featureGate.stateFlow.map { it.isPremium || it.isTrialActive() },
        { isVip, isPremium ->
            isVip || isPremium
        }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * planType is the gate's own flow, passed through unchanged.
     */
    val planType = featureGate.stateFlow

    init {
        viewModelScope.launch {
            featureGate.sync()
            // These values are read once after the refresh. Later changes in the gate are not
            // observed here. The controller keeps no AI usage count, so usageCount stays 0.
            _vipStatus.value = featureGate.stateFlow.value.isPremium
            _trialActive.value = featureGate.stateFlow.value.isTrialActive()
        }
    }
}
