/*
 * Lays out the profile screen as one vertically scrolling column: a header, an achievements
 * section and an about/edit section, with spacers between them. Each composition reads the current
 * ProfileUiState from the shared State. Edits, achievement picks and saves go to ProfileViewModel,
 * while VIP status comes from a separately obtained VipViewModel. Saving runs as a coroutine on
 * the passed scope. The header's action only sets the shared onSubmit flag.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.presentation.jobs.ProfileUiState
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import com.solbetro.app.presentation.viewmodel.VipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileScreenContent(
    val limit: Int,
    val profileViewModel: ProfileViewModel,
    val context: Context,
    val onBack: () -> Unit,
    val navigator: CoroutineScope,
    val uiState: State<ProfileUiState>,
    val onSubmit: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading value during composition subscribes this call to the state, so each new
        // ProfileUiState recomposes the whole column. The local shadows the property of the same
        // name.
        val uiState = uiState.value

        // The caller's padding is applied before the scroll modifier, so the content scrolls
        // inside the padded area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            // The header callback submits nothing itself. It sets onSubmit to true, and nothing in
            // this class sets it back to false.
            ProfileHeader(
                uiState.profile,
                limit,
                uiState.isEditing,
                { onSubmit.value = true }
            )

            Spacer(Modifier.height(24.dp))

            // Achievements
            val vipViewModel: VipViewModel = hiltViewModel()
            // collectAsState without an initial value starts from the flow's current value. Each
            // new VIP status then recomposes this column.
            val isVip by vipViewModel.vipStatus.collectAsState()
            // Achievement selections reach the profile view model together with the context. The
            // VIP action opens the VIP page and passes onBack along.
            AchievementsScreen(
                uiState.profile.points,
                isVip,
                { value -> profileViewModel.onAchievementSelected(context, value) },
                { openVipPage(context, onBack) },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            )

            Spacer(Modifier.height(24.dp))

            // This is true only when both first name and username are blank. For example, a blank
            // first name with a username set counts as complete and gets the edit title.
            val isIncomplete =
                uiState.profile.firstName.isBlank() && uiState.profile.username.isBlank()
            // onSave launches saveProfile on the navigator scope, so the save is not awaited here
            // and is not cancelled with this composition.
            AboutScreen(
                profile = uiState.profile,
                editing = uiState.isEditing,
                onChange = { field, value ->
                    profileViewModel.updateField(
                        field,
                        value
                    )
                },
                title = if (isIncomplete) "تکمیل پروفایل (برای رقابت)" else "ویرایش پروفایل",
                onToggleEdit = { profileViewModel.toggleEdit() },
                onCancel = { profileViewModel.cancelEdit() },
                onSave = { navigator.launch { profileViewModel.saveProfile(context) } }
            )

            Spacer(Modifier.height(40.dp))
        }
    }
}
