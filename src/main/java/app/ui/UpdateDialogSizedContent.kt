/*
 * Shows the update dialog body in an animated, size-limited card over a full-screen tap area.
 * AnimatedUpdateDialog flips a remembered flag after the first composition, which drives a fade
 * and a scale animation. It passes the animation State objects down unread.
 * UpdateDialogSizedContent caps the card's size, absorbs taps on it and renders
 * UpdateDialogContent inside a rounded Surface. Taps outside the card call onDismiss only when
 * dismissible is true.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.study.model.AppUpdateInfo
import app.presentation.jobs.AppUpdateUiState

@Composable
internal fun AnimatedUpdateDialog(
    dismissible: Boolean,
    onDismiss: () -> Unit,
    downloadState: AppUpdateInfo,
    updateInfo: AppUpdateUiState,
    onUpdate: () -> Unit,
    onLater: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onOpenStore: () -> Unit
) {
    // Starts false, so the first frame uses alpha 0 and scale 0.94; setting it true afterwards
    // gives both animations a starting point to move from.
    val visible = remember { mutableStateOf(false) }
    // start the enter animation once the dialog is composed
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time the dialog enters composition.
        visible.value = true
    }
    // Fades the card from 0 to 1 over 160 ms.
    val cardAlpha = animateFloatAsState(
        if (visible.value) 1f else 0f,
        tween(durationMillis = 160),
        label = "updateCardAlpha"
    )
    // A damping ratio below 1 lets the scale rise from 0.94 to 1 with a slight overshoot before it
    // settles.
    val cardScale = animateFloatAsState(
        if (visible.value) 1f else 0.94f,
        spring(dampingRatio = 0.85f, stiffness = 400f),
        label = "updateCardScale"
    )
    // Keying pointerInput on dismissible restarts the detector when the flag changes, so the tap
    // handler never acts on a stale value. The 24dp padding is applied before measuring, so the
    // maxHeight seen inside already excludes it.
    BoxWithConstraints(
        Modifier.Companion
            .fillMaxSize()
            .pointerInput(dismissible) {
                // taps outside the card
                detectTapGestures { if (dismissible) onDismiss() }
            }
            .padding(24.dp),
        contentAlignment = Alignment.Companion.Center
    ) {
        // States rather than values are passed so they are only read inside graphicsLayer, and
        // animation frames redraw the card without recomposing its content.
        UpdateDialogSizedContent(
            cardAlpha,
            cardScale,
            dismissible,
            onDismiss,
            downloadState,
            updateInfo,
            onUpdate,
            onLater,
            onCancel,
            onRetry,
            onOpenStore
        )
    }
}

@Composable
internal fun BoxWithConstraintsScope.UpdateDialogSizedContent(
    visibleState: State<Float>,
    expandedState: State<Float>,
    dismissible: Boolean,
    onDismiss: () -> Unit,
    downloadState: AppUpdateInfo,
    updateInfo: AppUpdateUiState,
    onUpdate: () -> Unit,
    onLater: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onOpenStore: () -> Unit
) {
    // card never grows past 90% of the available height; its content scrolls inside
    val scrollBound = maxHeight * 0.9f

    // Caps the card's width and height. For example, 300dp of width gives a 300dp card and 500dp
    // gives 380dp; a maxHeight of 700dp caps the height at 630dp.
    val dialogModifier = Modifier.Companion
        .widthIn(max = 380.dp)
        .fillMaxWidth(1f)
        .heightIn(max = scrollBound)
        .pointerInput(Unit) {
            // consume taps on the card so they don't reach the dismiss handler underneath
            detectTapGestures { }
        }
        .graphicsLayer {
            // Reading the states here confines each animation frame to a layer redraw.
            alpha = visibleState.value
            scaleX = expandedState.value
            scaleY = expandedState.value
        }
    Surface(
        modifier = dialogModifier,
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 3.dp,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)),
    ) {
        // Parameters are forwarded in the same order UpdateDialogContent declares them.
        UpdateDialogContent(
            dismissible,
            onDismiss,
            downloadState,
            updateInfo,
            onUpdate,
            onLater,
            onCancel,
            onRetry,
            onOpenStore
        )
    }
}
