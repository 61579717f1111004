package app.presentation.jobs

import app.billing.BazaarBilling
import app.ui.screens.FlashcardsActionHandler
import app.ui.screens.ProfileInputCallback
import app.url.ActionInvoker
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import kotlinx.coroutines.flow.first

class SubscriptionActivateAction(
    private val viewModel: SubscriptionViewModel,
    private val callback: (Boolean, String) -> Unit,
    private val billing: BazaarBilling
) {
    suspend fun activate() {
        val repository = this.viewModel.subscriptionRepository
        // Its return value is ignored; only remoteStatus picks the branch below.
        repository.canAccessRooms()
        if (!repository.remoteStatus.first().isPremium) {
            // Not active on the server: continue with the store's purchases
            val listener = FlashcardsActionHandler(this.viewModel, this.callback, 2)
            // With no billing public key, the store is skipped and the listener gets a successful,
            // empty purchase list.
            if (BazaarBilling.publicKey.isBlank()) {
                listener.invoke(true, emptyList<Any>())
            } else {
                this.billing.withConnection(
                    ActionInvoker(this.billing, 27, listener),
                    ProfileInputCallback(listener, 11)
                )
            }
        } else {
            // The server already reports premium, so the store is not queried at all.
            this.viewModel.mutableSubscriptionState.value = SubscriptionLoaded(true, repository.remoteStatus.first())
            this.callback.invoke(true, "اشتراک فعال شما از سرور بازیابی شد.")
        }
    }
}
