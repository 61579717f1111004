/*
 * Activates a subscription by first checking the server's premium status. If the server does not
 * report premium, it falls back to restoring purchases from the Bazaar store. Each path ends in
 * one call to callback with a success flag and a message. On the store path that call comes from
 * SubscriptionRestoreAction.
 */
package app.presentation.jobs

import androidx.lifecycle.viewModelScope
import app.billing.BazaarBilling
import app.billing.BazaarPurchaseResult
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SubscriptionActivateAction(
    private val viewModel: SubscriptionViewModel,
    private val callback: (Boolean, String) -> Unit,
    private val billing: BazaarBilling
) {
    suspend fun activate() {
        val repository = this.viewModel.subscriptionRepository
        repository.canAccessRooms()
        if (!repository.remoteStatus.first().isPremium) {
            // Not active on the server: continue with the store's purchases
            val listener: (Boolean, List<BazaarPurchaseResult>) -> Unit = { connected, purchases ->
                viewModel.viewModelScope.launch {
                    SubscriptionRestoreAction(connected, callback, purchases, viewModel).restore()
                }
            }
            // With a blank public key the store is skipped. restore then receives a connected,
            // empty list and reports that no purchase was found.
            if (BazaarBilling.BAZAAR_PUBLIC_KEY.isBlank()) {
                listener.invoke(true, emptyList())
            } else {
                this.billing.withConnection(
                    { this.billing.queryPurchases(listener) },
                    { listener.invoke(false, emptyList()) }
                )
            }
        } else {
            this.viewModel.mutableSubscriptionState.value = SubscriptionLoaded(true, repository.remoteStatus.first())
            this.callback.invoke(true, "اشتراک فعال شما از سرور بازیابی شد.")
        }
    }
}
