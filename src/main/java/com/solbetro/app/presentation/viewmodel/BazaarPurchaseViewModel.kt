package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.billing.BazaarBilling
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the Bazaar in-app billing manager.
 */
@HiltViewModel
class BazaarPurchaseViewModel @Inject constructor(
    val iabManager: BazaarBilling
) : ViewModel() {
    /** The store client that room creation buys through. */
    val billing: BazaarBilling get() = iabManager

    /** The store client that room renewal buys through. */
    val purchaseClient: BazaarBilling get() = iabManager
}
