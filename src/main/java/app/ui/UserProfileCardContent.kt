/*
 * Shows a user's profile in a card that can be dismissed. UserProfileCard starts the load for
 * userId through the view model, collects its uiState and animates the card in. It then hands the
 * collected State to UserProfileCardContent, which picks the error, profile or loading view on
 * each recomposition. The same view model is passed down so the retry button can reload using its
 * currentUserId.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.WifiOff
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.presentation.jobs.UserProfileCardUiState
import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel
import com.solbetro.app.ui.components.ProfileDetails

/**
 * A user's public profile over the screen (ScreenContentLambda branch 0): it loads [userId]'s profile, fades and
 * grows in, and a tap outside the card dismisses it.
 */
@Composable
fun UserProfileCard(userId: String, onDismiss: () -> Unit, viewModel: UserProfileCardViewModel = hiltViewModel()) {
    // Keyed on userId, so the load runs on first composition and again only when a different
    // userId arrives.
    LaunchedEffect(userId) { viewModel.loadProfile(userId) }
    val cardState = viewModel.uiState.collectAsState()
    // visible starts false and is set true after the first composition, so both animations start
    // from their hidden values (alpha 0, scale 0.94) and move to 1.
    val visible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { visible.value = true }
    // Alpha takes 160 ms on a tween; scale uses a spring with damping ratio 0.85 and stiffness
    // 400, so it settles with slight overshoot.
    val alpha by animateFloatAsState(if (visible.value) 1f else 0f, tween(160), label = "profileCardAlpha")
    val scale by animateFloatAsState(if (visible.value) 1f else 0.94f, spring(0.85f, 400f), label = "profileCardScale")
    val context = LocalContext.current
    // The tap detector comes before the padding, so taps in the 24 dp margin also call onDismiss.
    Box(
        Modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures { onDismiss() } }.padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Taps on the card itself stop here.
        Card(Modifier.fillMaxWidth().graphicsLayer { this.alpha = alpha; scaleX = scale; scaleY = scale }.pointerInput(Unit) { detectTapGestures {} }) {
            // 20.dp becomes the horizontal padding of the error and loading columns.
            UserProfileCardContent(20.dp, context, onDismiss, cardState, viewModel)
        }
    }
}

/**
 * The card's content: the error with a retry (which takes precedence over a loaded profile), the loaded profile,
 * or loading; the close button [onClick] is in the corner in every state.
 */
@Composable
fun UserProfileCardContent(
    horizontalPadding: Dp,
    context: Context,
    onClick: () -> Unit,
    uiState: State<UserProfileCardUiState>,
    userProfileViewModel: UserProfileCardViewModel,
) {
    Box(Modifier.fillMaxWidth()) {
        val state = uiState.value
        val error = state.error
        val profile = state.profile
        // Shared by the error and loading columns: the caller's horizontal padding plus 24 dp at
        // top and bottom.
        val column = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding).padding(vertical = 24.dp)
        // Error is tested first, so a state holding both an error and a profile shows the error;
        // loading shows only when both are null.
        if (error != null) {
            Column(column, horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(Icons.Filled.WifiOff, null, Modifier.size(36.dp), tint = MaterialTheme.colorScheme.error)
                Spacer(Modifier.height(12.dp))
                Text(error, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(16.dp))
                // Loads the same user again (ActionDispatcher branch 1).
                Button(
                    onClick = { userProfileViewModel.currentUserId?.let { userProfileViewModel.loadProfile(it) } },
                    shape = RoundedCornerShape(12.dp),
                ) { Text("تلاش مجدد") }
            }
        } else if (profile != null) {
            // Keyed on context, so the handler is rebuilt only when the context changes;
            // ProfileDetails passes each link's title and url to it.
            val linkHandler = remember(context) { LinkOrToastHandler(context, 0) }
            ProfileDetails(
                profile.avatarId, profile.username, profile.fullName, profile.bio, profile.instagram, profile.telegram,
                profile.rubika,
            ) { title, url -> linkHandler(title, url) }
        } else {
            Column(column, horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(Modifier.size(36.dp))
                Spacer(Modifier.height(12.dp))
                Text("در حال بارگیری پروفایل…", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // Declared last, so it is drawn above whichever branch rendered, pinned to the top end of
        // the full-width box.
        IconButton(onClick = onClick, modifier = Modifier.align(Alignment.TopEnd)) { Icon(Icons.Filled.Close, "بستن") }
    }
}
