/*
 * Tweens the value to 1.2 over 320 ms; once that finishes, it springs the value back to 1.0 with
 * damping 0.5 and stiffness 1500.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

suspend fun PulseAnimationCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(1.2f, tween(320, easing = FastOutSlowInEasing))
    animatable.animateTo(1.0f, spring(0.5f, 1500.0f))
}
