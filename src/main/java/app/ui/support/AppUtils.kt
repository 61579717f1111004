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

    /** The stats report PDF (see writeReportPdf); StatsReportBuilder passes its sections in this order. */
    @JvmStatic
    fun generateReportPdf(
        context: android.content.Context, fileName: String, title: String, overview: List<Pair<String, String>>,
        weekDays: List<app.billing.BarData>, extra: List<Pair<String, String>>, routines: List<Pair<String, String>>,
        activity: Pair<String, String>?, subjects: List<Pair<String, String>>, periods: List<app.billing.BarData>,
        dailyLabels: List<String>, dailyValues: List<Float>, dailySummary: String, percentages: List<Int>,
        monthly: List<Pair<String, String>>, monthLabel: String, heatCells: List<app.billing.HeatCell>, heatRows: Int,
        weekday30: List<app.billing.BarData>, reviewLabels: List<String>, reviewValues: List<Float>, reviewSummary: String,
        reviewDays: List<app.billing.BarData>,
    ): java.io.File = writeReportPdf(
        context, fileName, title, overview, weekDays, extra, routines, activity, subjects, periods, dailyLabels, dailyValues,
        dailySummary, percentages, monthly, monthLabel, heatCells, heatRows, weekday30, reviewLabels, reviewValues, reviewSummary, reviewDays
    )
}
