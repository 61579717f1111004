package app.ui.screens

import androidx.compose.runtime.MutableState
import app.study.model.RoomLeaderboardEntry

/**
 * Invoked with a string it never reads; it only copies the entry's user id into the target state.
 */
class TextStateSetter(
    val source: RoomLeaderboardEntry,
    val target: MutableState<String>,
    val mode: Int
) : (String) -> Unit {
    // Both modes copy the entry's user id into the target state.
    override fun invoke(it: String) {
        when (mode) {
            0 -> {
                target.value = source.userId
            }
            else -> {
                target.value = source.userId
            }
        }
    }
}
