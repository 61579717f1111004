/*
 * Adapts one FlowCollector to many unrelated collection jobs. The integer type picks the job and
 * decides how the two untyped constructor values, channel and collector, are read. Each branch
 * casts the emitted value and both constructor values to the types it expects, so a mismatched
 * pairing fails with a ClassCastException on the first emission. Where a job needs state across
 * emissions, it keeps it in a mutable Ref or another object passed as channel.
 */
package app.coroutines

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import auth.AuthStatus
import auth.Authenticated
import auth.Initializing
import auth.NotAuthenticated
import auth.RefreshFailed
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import app.study.model.AcademicTask
import input.PressOffsetMapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.PagingLog
import material.SwitchThumbNode
import notes.NotesFilter
import paging.LoadEvent
import paging.PageEventChannel
import paging.PageFetchSession
import paging.PagingEvent
import paging.PagingLogger
import paging.PagingPresenter
import ripple.AndroidRippleInstance
import ripple.RippleEffectNode
import ripple.RippleStateLayer
import ripple.getOrCreateRippleContainer
import app.session.SessionManager
import session.SignedIn
import session.SignedOut

class ChannelCollector(
    private val channel: Any,
    private val type: Int,
    private val collector: Any
) : FlowCollector<Any?> {

    /**
     * Takes the downstream collector first and forwards to the primary constructor with the
     * arguments reordered.
     */
    constructor(collector: FlowCollector<*>, channel: Any, type: Int) : this(channel, type, collector)

    // Emits START once, as soon as the subscriber count becomes positive
    suspend fun onSubscriptionCount(count: Int) {
        if (count > 0) {
            val started = channel as Ref.BooleanRef
            // This method never clears the flag, so if the count later falls to zero and rises
            // again no second START is emitted; counts of zero or below do nothing.
            if (!started.element) {
                started.element = true
                @Suppress("UNCHECKED_CAST")
                (collector as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> onSubscriptionCount((value as Number).toInt())
            1 -> {
                val targetValue = value as Offset
                @Suppress("UNCHECKED_CAST")
                val animatable = channel as Animatable<Offset, AnimationVector2D>
                // Animation is used only when both offsets are specified and the y coordinate
                // changes; for example (0, 10) to (40, 10) snaps, while (0, 10) to (0, 30)
                // animates in a launched coroutine so emit returns without waiting for it.
                if (animatable.value.isSpecified && targetValue.isSpecified &&
                    animatable.value.y != targetValue.y
                ) {
                    (collector as CoroutineScope).launch { animatable.animateTo(targetValue) }
                } else {
                    animatable.snapTo(targetValue)
                }
            }
            2 -> {
                val interaction = value as Interaction
                val instance = channel as AndroidRippleInstance
                if (interaction is PressInteraction.Press) {
                    // The ripple container is looked up once and cached on the instance so later
                    // presses reuse it.
                    var container = instance.rippleContainer
                    if (container == null) {
                        container = getOrCreateRippleContainer(instance.view)
                        instance.rippleContainer = container
                    }
                    val hostView = container.getRippleHostView(instance)
                    hostView.addRipple(
                        interaction,
                        instance.bounded,
                        instance.rippleSize,
                        instance.rippleRadius,
                        instance.color.value,
                        instance.rippleAlpha.value.pressedAlpha,
                        instance.onInvalidateRipple
                    )
                    // Storing the host view lets a later Release or Cancel remove the ripple it
                    // added; if no press was seen the value is null and nothing is removed.
                    instance.rippleHostView.value = hostView
                } else if (interaction is PressInteraction.Release) {
                    instance.rippleHostView.value?.removeRipple()
                } else if (interaction is PressInteraction.Cancel) {
                    instance.rippleHostView.value?.removeRipple()
                } else {
                    // Interactions other than press, release and cancel go to the state layer,
                    // which is given the collector scope to run its work in.
                    instance.stateLayer.handleInteraction(interaction, collector as CoroutineScope)
                }
            }
            3 -> {
                val interaction = value as Interaction
                val node = channel as RippleEffectNode
                if (interaction is PressInteraction) {
                    // Presses that arrive before the node has a valid size are queued rather than
                    // handled.
                    if (node.hasValidSize) {
                        node.handlePressInteraction(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    // The state layer is created lazily on the first non-press interaction, and
                    // drawing is invalidated so the new layer is picked up on the next draw pass.
                    var stateLayer = node.stateLayer
                    if (stateLayer == null) {
                        stateLayer = RippleStateLayer(node.bounded, node.rippleAlpha)
                        node.invalidateDraw()
                        node.stateLayer = stateLayer
                    }
                    stateLayer.handleInteraction(interaction, collector as CoroutineScope)
                }
            }
            4 -> {
                // Counts presses in progress; the node is pressed while any remain
                val interaction = value as Interaction
                val pressCount = channel as Ref.IntRef
                if (interaction is PressInteraction.Press) {
                    pressCount.element++
                } else if (interaction is PressInteraction.Release) {
                    pressCount.element--
                } else if (interaction is PressInteraction.Cancel) {
                    pressCount.element--
                }
                // Example: two presses then one release leave the count at 1, so the node stays
                // pressed; a measurement pass is requested only when the pressed state actually
                // changes.
                val pressed = pressCount.element > 0
                val node = collector as SwitchThumbNode
                if (node.isPressed != pressed) {
                    node.isPressed = pressed
                    node.invalidateMeasurement()
                }
            }
            5 -> {
                // Shifts press positions and keeps releases and cancels paired with the shifted press
                var interaction = value as Interaction
                val mapper = channel as PressOffsetMapper
                if (interaction is PressInteraction.Press) {
                    // Example: with mapper.offset (10, 5), a press at (30, 20) is sent downstream
                    // as a press at (20, 15), and the shifted press is stored under the original
                    // one.
                    val shifted = PressInteraction.Press(interaction.pressPosition - mapper.offset)
                    mapper.pressMap[interaction] = shifted
                    interaction = shifted
                } else if (interaction is PressInteraction.Cancel) {
                    // Removing the entry keeps pressMap from growing; a cancel or release whose
                    // press was never mapped is forwarded unchanged.
                    val mapped = mapper.pressMap.remove(interaction.press)
                    if (mapped != null) {
                        interaction = PressInteraction.Cancel(mapped)
                    }
                } else if (interaction is PressInteraction.Release) {
                    val mapped = mapper.pressMap.remove(interaction.press)
                    if (mapped != null) {
                        interaction = PressInteraction.Release(mapped)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (collector as FlowCollector<Interaction>).emit(interaction)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val tasks = value as List<AcademicTask>
                // Done tasks are dropped, and the rest are kept while their end time has not
                // passed; the cutoff is taken once for each emitted list.
                val cutoff = System.currentTimeMillis()
                val filtered = tasks.filter { task ->
                    if (task.isDone) false
                    else {
                        // End time is dueDate plus the exam duration in milliseconds, or plus one
                        // day when examTimeMinutes is null; for example a 90 minute exam ends
                        // 5,400,000 ms after dueDate.
                        val taskEnd = task.dueDate + (task.examTimeMinutes?.times(60_000L) ?: 86_400_000L)
                        taskEnd >= cutoff
                    }
                }
                @Suppress("UNCHECKED_CAST")
                (collector as FlowCollector<List<AcademicTask>>).emit(filtered)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val pagingData = value as PagingData<Any>
                // The filter is read once for each emitted PagingData, so a filter change takes
                // effect only when the upstream emits again.
                val notesFilter = (channel as NotesViewModel).filters.state.value as NotesFilter
                val filtered = pagingData.filter { note -> notesFilter.matches(note) }
                @Suppress("UNCHECKED_CAST")
                (collector as FlowCollector<PagingData<Any>>).emit(filtered)
            }
            8 -> {
                val event = value as LoadEvent
                (channel as PageFetchSession).handleEvent(collector as PageEventChannel, event)
            }
            9 -> {
                val event = value as PagingEvent
                // The log line is built only when a logger is set and verbose logging is enabled
                // for the Paging tag.
                if (PagingLogger.logger != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    PagingLog.log("Collected $event", Log.VERBOSE)
                }
                val presenter = channel as PagingPresenter
                val pagingData = collector as PagingData<*>
                // The event is handled on the presenter's main context, and emit does not return
                // until handling finishes, so events are processed one at a time and in order.
                withContext(presenter.mainContext) {
                    presenter.handleEvent(event, pagingData)
                }
            }
            10 -> {
                // Each constraints state is forwarded to the listener together with the WorkSpec
                // passed as collector.
                val state = value as ConstraintsState
                (channel as OnConstraintsStateChangedListener).onConstraintsStateChanged(collector as WorkSpec, state)
            }
            else -> {
                val status = value as AuthStatus
                // wasAuthenticated records whether an Authenticated status was seen since the last
                // NotAuthenticated; this is what separates an expiry from never having signed in.
                val wasAuthenticated = channel as Ref.BooleanRef
                val sessionManager = collector as SessionManager
                when (status) {
                    is Authenticated -> {
                        wasAuthenticated.element = true
                        sessionManager.sessionExpired.value = false
                        // Any authenticated status clears the expired flag and publishes the user
                        // email, which may be null, with the second flag set to false.
                        sessionManager.sessionState.value = SignedIn(status.session.user?.email, false)
                    }
                    is NotAuthenticated -> {
                        // A sign-out that was not requested by the user means the session expired
                        if (wasAuthenticated.element && !sessionManager.isSigningOut) {
                            sessionManager.sessionExpired.value = true
                            sessionManager.sessionState.value = SignedOut
                        }
                        // This is reset on every NotAuthenticated, so a repeated NotAuthenticated
                        // does not report expiry twice.
                        wasAuthenticated.element = false
                    }
                    is RefreshFailed -> {
                        Log.w("SessionManager", "session refresh failed: ${status.cause}")
                        // A failed refresh keeps the signed-in email but sets the second flag to
                        // true; when the state is not SignedIn it is left as is.
                        val current = sessionManager.sessionState.value
                        if (current is SignedIn) {
                            sessionManager.sessionState.value = SignedIn(current.email, true)
                        }
                    }
                    Initializing -> Unit
                }
            }
        }
    }
}
