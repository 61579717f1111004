package app.presentation.jobs

import app.data.VipStatus

/**
 * Loaded state.
 *
 * ## Type Annotations
 * @property {Boolean} isPremium - Whether the user is premium.
 * @property {VipStatus} vipStatus - VIP status.
 */
data class Loaded(
    val isPremium: Boolean,
    val vipStatus: VipStatus,
) : UiState()
