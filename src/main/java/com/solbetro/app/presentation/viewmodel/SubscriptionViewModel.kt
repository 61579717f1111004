/*
 * Publishes the user's subscription state, starting as loading and loaded once on creation.
 * Loading refreshes the VIP status through the repository, then reads its remoteStatus value and
 * publishes it with its premium flag. Purchase restore is handed to SubscriptionActivateAction,
 * started in the ViewModel's scope with this ViewModel, the caller's callback and the billing
 * manager.
 */
package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BazaarBilling
import app.data.SubscriptionRepository
import app.presentation.jobs.SubscriptionActivateAction
import app.presentation.jobs.SubscriptionLoaded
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
    val subscriptionRepository: SubscriptionRepository
) : ViewModel() {

    internal val mutableSubscriptionState = MutableStateFlow<SubscriptionState>(SubscriptionLoading)
    val subscriptionState: StateFlow<SubscriptionState> = mutableSubscriptionState.asStateFlow()

    init {
        loadSubscription()
    }

    fun loadSubscription() {
        viewModelScope.launch {
            subscriptionRepository.refreshVipStatus()
            // remoteStatus is read only after refreshVipStatus has returned.
            val subscription = subscriptionRepository.remoteStatus.value
            mutableSubscriptionState.value = SubscriptionLoaded(subscription.isPremium, subscription)
        }
    }

    /** Restores a purchase: the server's status first, then the store's purchases. */
    fun processBazaarPurchase(iabManager: BazaarBilling, callback: (Boolean, String) -> Unit) {
        // The job belongs to viewModelScope, so it is cancelled if the ViewModel is cleared before
        // activate() finishes.
        viewModelScope.launch { SubscriptionActivateAction(this@SubscriptionViewModel, callback, iabManager).activate() }
    }
}
