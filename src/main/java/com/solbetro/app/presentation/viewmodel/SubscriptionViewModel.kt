package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.SubscriptionRepository
import app.presentation.jobs.SubscriptionLoading
import app.presentation.jobs.SubscriptionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(
    private val repository: SubscriptionRepository
) : ViewModel() {

    private val _subscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionLoading)
    val subscriptionState: StateFlow<SubscriptionState> = _subscriptionState.asStateFlow()

    /**
     * Loading starts as soon as the view model is created, so the state leaves SubscriptionLoading
     * without an explicit call.
     */
    init {
        loadSubscription()
    }

    /**
     * Each call starts a new coroutine. When calls overlap, the last one to finish sets the state.
     */
    fun loadSubscription() {
        viewModelScope.launch {
            repository.refreshVipStatus()
            val subscription = repository.remoteStatus.value
            _subscriptionState.value = SubscriptionState.Loaded(subscription)
        }
    }
}
