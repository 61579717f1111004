/*
 * Either animates three values to 1.0 or skips straight there. With `animated` false it starts
 * pulse, fade-in and scale-down coroutines concurrently; with `animated` true it snaps each value
 * to 1.0.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.AnimationSequenceCoroutine(
    animated: Boolean,
    firstAnimatable: Animatable<Float, AnimationVector1D>,
    secondAnimatable: Animatable<Float, AnimationVector1D>,
    thirdAnimatable: Animatable<Float, AnimationVector1D>,
    parentScope: CoroutineScope,
) {

    if (!animated) {
        // Only this launch uses parentScope rather than the receiver scope.
        parentScope.launch {
            PulseAnimationCoroutine(firstAnimatable)
        }

        launch {
            FadeInCoroutine(secondAnimatable)
        }

        launch {
            ScaleDownCoroutine(thirdAnimatable)
        }
    } else {
        firstAnimatable.snapTo(1.0f)
        secondAnimatable.snapTo(1.0f)
        thirdAnimatable.snapTo(1.0f)
    }
}
