/*
 * Animates the value to 180 over 700 ms and suspends until it finishes. When animate is false it
 * returns at once without changing the value.
 */
package app.ui.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun RotationAnimation(animate: Boolean, rotation: Animatable<Float, AnimationVector1D>) {
    if (animate) {
        rotation.animateTo(180f, tween(durationMillis = 700))
    }
}
