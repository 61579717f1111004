/*
 * One collector type serves three dashboard flows, chosen by mode: 0 stores a profile, 1 ignores
 * the value and reloads stats, and any other mode stores a TimerInfo.
 */
package app.presentation.jobs

import app.billing.TimerInfo
import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import app.study.model.Profile
import kotlinx.coroutines.flow.FlowCollector

class DashboardStatsCollector(
    private val viewModel: DashboardViewModel,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A null emission becomes a default Profile, so this path never stores null.
                val profile = value as Profile? ?: Profile()
                viewModel.profileFlow.value = profile
            }
            1 -> refreshStats()
            else -> {
                val timer = value as TimerInfo
                viewModel.timerState.value = timer
            }
        }
    }

    private suspend fun refreshStats() {
        viewModel.statsState.value = viewModel.profileState.loadStats()
    }
}
