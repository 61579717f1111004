package app.ui.screens3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.screens.AchievementsScreen
import android.widget.Toast
import app.presentation.jobs.ProfileField
import app.presentation.jobs.checkProfileSync
import app.ui.screens.AvatarDialog
import app.ui.screens.ProfileScreenContent
import kotlinx.coroutines.launch
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import com.solbetro.app.presentation.viewmodel.VipViewModel

object ProfileScreen {
    /** Route "profile" (MainRouteContent kind 2): the page ProfileScreenContent lays out, under a top bar. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun profileContent(onBack: () -> Unit) {
        val viewModel: ProfileViewModel = hiltViewModel()
        val uiState = viewModel.uiState.collectAsState()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val onSubmit = remember { mutableStateOf(false) }
        // The username is shown as updateField keeps it, at most 24 characters.
        val content = remember(viewModel) { ProfileScreenContent(24, viewModel, context, onBack, scope, uiState, onSubmit) }
        Scaffold(topBar = { TopAppBar(title = { Text("پروفایل") }) }) { padding -> content(padding) }
        // The avatar's tap (onSubmit) opens the choice; the chosen avatar is saved at once (ProfileSyncCheckJob).
        if (onSubmit.value) {
            AvatarDialog(uiState.value.profile.avatarId, { id ->
                onSubmit.value = false
                viewModel.updateField(ProfileField.AVATAR_ID, "$id")
                val date = viewModel.lastSyncedAt
                scope.launch {
                    checkProfileSync(viewModel, viewModel.uiState.value.profile, date) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                }
            }) { onSubmit.value = false }
        }
    }

    /** Route achievements (MainRouteContent kind 3): the profile's achievements panel as a page, under a top bar with back. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun subscriptionScreen(onBack: () -> Unit) {
        val profileViewModel: ProfileViewModel = hiltViewModel()
        val profile = profileViewModel.uiState.collectAsState()
        val isVip = hiltViewModel<VipViewModel>().vipStatus.collectAsState()
        val context = LocalContext.current
        Scaffold(topBar = {
            TopAppBar(
                title = { Text("دستاوردها") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت") } },
            )
        }) { padding ->
            AchievementsScreen(
                profile.value.profile.points, isVip.value, { profileViewModel.onAchievementSelected(context, it) }, null,
                Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(20.dp),
            )
        }
    }
}
