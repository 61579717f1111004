package app.ui.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.data.VipStatus
import app.ui.screens4.PremiumScreen
import kotlinx.coroutines.flow.StateFlow

object AppUtils {
    /**
     * The VIP gate of a section: a VIP user sees the section's content, anyone else PremiumScreen.
     * plan is the VIP status flow (VipViewModel.planType); while it shows no trial begun, the
     * screen offers the trial instead of the purchase.
     */
    @Composable
    fun MaterialPlaceholder(
        title: String,
        onBack: () -> Unit,
        onGoPremium: () -> Unit,
        isVip: Boolean,
        onAction: () -> Unit,
        plan: StateFlow<*>,
        content: @Composable () -> Unit
    ) {
        if (isVip) {
            content()
        } else {
            val status = plan.collectAsState().value
            PremiumScreen(title, onBack, onGoPremium, status is VipStatus && status.trialStart == null, onAction)
        }
    }
}
