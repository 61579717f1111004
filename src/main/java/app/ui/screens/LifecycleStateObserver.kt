/*
 * Lifecycle observer whose reaction to each event is chosen by caseIndex, with target cast to the
 * type that case needs. Depending on the case, it sets a Boolean state or a view model flag to
 * true only on ON_RESUME. Other cases forward the event to a callback, push the event's target
 * state to a holder and its items, or track foreground status between ON_START and ON_STOP.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel

internal class LifecycleStateObserver(
    private val caseIndex: Int,
    private val target: Any,
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (caseIndex) {
            0 -> { val b = event == Lifecycle.Event.ON_RESUME; @Suppress("UNCHECKED_CAST") (target as MutableState<Boolean>).value = b }
            1 -> { @Suppress("UNCHECKED_CAST") (target as Function1<Lifecycle.Event, Unit>).invoke(event) }
            // The holder always records the new state, but its items are updated and refreshed
            // only when it has a source.
            2 -> { val m = target as LifecycleBoundHolder; m.lifecycleState = event.targetState; if (m.source != null) { for (item in m.items) { item.state = event.targetState; item.refresh() } } }
            // Events other than ON_START and ON_STOP leave isForeground as it was.
            3 -> { val m = target as ForegroundTracker; if (event == Lifecycle.Event.ON_START) { m.isForeground = true } else if (event == Lifecycle.Event.ON_STOP) { m.isForeground = false } }
            else -> { val b = event == Lifecycle.Event.ON_RESUME; val m = target as AchievementWatcherViewModel; m.isResumed.value = b }
        }
    }
}
