package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.CalendarViewModel

/**
 * Collects the view model's sync state until the calling scope is cancelled.
 */
internal suspend fun awaitCalendarSync(vm: CalendarViewModel) {

    // Suspends for as long as syncState emits; each state is handled in order.
    vm.syncState.collect { state ->
        vm.onSyncState(state)
    }

}
