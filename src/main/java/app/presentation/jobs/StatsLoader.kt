/*
 * Combines study events over the whole time range with profile and extra data through
 * combineStats, and pushes the latest result into uiState after 500 ms of quiet.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.StatsViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

suspend fun StatsViewModel.loadStats() {
        // collect keeps suspending for as long as the combined flow keeps running.
        combine(
            studyEventRepository.observeRange(0L, Long.MAX_VALUE),
            profileRepository.observe(),
            extraRepository.observe(),
            ::combineStats,
        )
            .debounce(500L)
            .collect { stats ->
                uiState.value = stats
            }
    }
