/*
 * Waits 260 ms, then eases the value to 1.0 over 650 ms, suspending until both steps finish.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

suspend fun FadeInCoroutine(animatable: Animatable<Float, AnimationVector1D>) {
    delay(260L)
    animatable.animateTo(1.0f, tween(650, easing = FastOutSlowInEasing))
}
