package app.presentation.jobs

import app.data.VipStatus

/** What the subscription screen shows: loading, the loaded status, or an error message. */
sealed interface SubscriptionState

object SubscriptionLoading : SubscriptionState

data class SubscriptionLoaded(val isPremium: Boolean, val status: VipStatus) : SubscriptionState

data class SubscriptionError(val message: String) : SubscriptionState
