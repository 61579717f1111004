/*
 * Refreshes VIP status through the repository, then publishes a loading, error or loaded value to
 * the view model's subscription state.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import kotlinx.coroutines.flow.first

suspend fun subscriptionCheckJob(viewModel: SubscriptionViewModel) {

    viewModel.mutableSubscriptionState.value = SubscriptionLoading

    val repository =
        viewModel.subscriptionRepository as SubscriptionRepositoryImpl

    val refreshResult = repository.refreshVipStatus()

    // If the refresh fails, the exception message, or a fixed fallback when it is null, becomes
    // the error state, and remoteStatus is never read.
    if (refreshResult.isFailure) {

        val error =
            refreshResult.exceptionOrNull()?.message
                ?: "خطا در بررسی اشتراک"

        viewModel.mutableSubscriptionState.value =
            SubscriptionError(error)

        return
    }

    // first() suspends until remoteStatus emits a value.
    val status =
        repository.remoteStatus.first()

    viewModel.mutableSubscriptionState.value =
        SubscriptionLoaded(
            isPremium = status.isPremium,
            status = status
        )
}
