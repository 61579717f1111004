/*
 * Contract for VIP status: observed remote state, room access check and refresh.
 */
package app.data

import kotlinx.coroutines.flow.StateFlow

interface SubscriptionRepository {
    val remoteStatus: StateFlow<VipStatus>
    suspend fun canAccessRooms(): Boolean
    suspend fun refreshVipStatus(): Result<Unit>
}
