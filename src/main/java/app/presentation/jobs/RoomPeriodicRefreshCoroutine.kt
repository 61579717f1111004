/*
 * Refreshes rooms on a fixed timer until the calling coroutine is cancelled.
 */
package app.presentation.jobs

import androidx.lifecycle.viewModelScope
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun RoomViewModel.periodicRoomRefresh() {
        // بررسی هر 30 ثانیه
        delay(30_000)
        while (true) {
            // Launched separately, so a slow reload never delays the next tick, and reloads may
            // overlap.
            viewModelScope.launch {
                reloadRooms()
            }
            delay(30_000)
        }
    }
