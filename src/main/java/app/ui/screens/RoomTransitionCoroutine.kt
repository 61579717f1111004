package app.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.study.model.RoomItem

/**
 * Runs the transition when the selected room changes: the first room springs in; a different
 * room plays the exit animation, replaces the shown room and springs in. The phase ends idle.
 */
internal suspend fun RoomTransitionCoroutine(
    target: RoomItem?,
    progress: Animatable<Float, AnimationVector1D>,
    displayedRoom: MutableState<RoomItem?>,
    hasLoaded: MutableState<Boolean>,
    phase: MutableState<TransitionPhase>
): Any {

    val firstLoadTarget = target

    // Render empty state immediately when no room selected
    if (firstLoadTarget == null) {

        // A null target clears the shown room but leaves hasLoaded and phase unchanged.
        displayedRoom.value = null

        return Unit
    }

    // Handle first ever room load separately
    if (!hasLoaded.value) {

        // hasLoaded is set before suspending, so if this call is cancelled mid-animation the next
        // target takes the exit/enter path instead of replaying the first entry.
        hasLoaded.value = true

        displayedRoom.value = firstLoadTarget

        phase.value = TransitionPhase.FirstEntry

        // Instantly hide room before first animation
        progress.snapTo(0f)

        // Spring entrance animation
        progress.animateTo(
            targetValue = 1f,
            animationSpec = spring(
                dampingRatio = 0.74f,
                stiffness = 200f
            )
        )

        phase.value = TransitionPhase.Idle

        return Unit
    }

    val currentRoom = displayedRoom.value

    // Skip animation if the same room remains active
    if (
        currentRoom != null &&
        currentRoom.id == firstLoadTarget.id
    ) {

        // The same id returns without touching phase or progress, so any running state is kept.
        return Unit
    }

    phase.value = TransitionPhase.Exit

    // Exit animation of the previous room runs from 0 to 1
    progress.snapTo(0f)

    progress.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 330,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        )
    )

    // The room is swapped only after the exit reaches 1, so the exit animation plays on the old
    // room.
    displayedRoom.value = firstLoadTarget

    phase.value = TransitionPhase.Enter

    // Progress is reset so enter can reuse the same 0 to 1 range.
    progress.snapTo(0f)

    progress.animateTo(
        targetValue = 1f,
        animationSpec = spring(
            dampingRatio = 0.78f,
            stiffness = 200f
        )
    )

    phase.value = TransitionPhase.Idle

    return Unit
}
