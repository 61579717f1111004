/*
 * Waits 430 ms, then tweens the value to 1.0 over 260 ms with the default easing.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun ScaleDownCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    delay(430L)
    animatable.animateTo(1.0f, tween(260))
}
