/*
 * Builds the body of a navigation drawer as Compose content: a header, a weighted scrollable list
 * of collapsible route groups, a divider, a footer row with login/logout and theme buttons, a
 * confirmation dialog opened from the logout button, and a conditional premium card. The owner
 * creates a DrawerSheetBody with the current route, state holders and callbacks, then invokes it
 * with the enclosing ColumnScope. Navigation leaves only through navigator with a route string.
 * Theme changes go to SettingsViewModel, and the dialog's confirm button gets the coroutine scope
 * and context. Group expansion flags are saved across recreation, but dialog visibility is not.
 */
package app.crash

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Login
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.AuthConfirmButton
import app.drawer.DrawerFooterButton
import app.drawer.DrawerHeader
import app.drawer.DrawerSection
import app.sections.AppSectionItems
import app.sections.AuthDismissButton
import app.sections.RemainingDaysContent
import app.theme.LoginButtonColor
import app.theme.ThemeToggleColor
import app.theme.premiumCardColor
import com.solbetro.app.data.local.entity.UserSettingsEntity
import com.solbetro.app.ui.navigation.Screen
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Plain values such as isDrawerOpen, currentRoute and screenIndex are fixed for one instance, so a
 * route change needs a new instance. The State fields are read through .value inside invoke, so
 * the drawer recomposes when they change.
 */
class DrawerSheetBody(
    val isDrawerOpen: Boolean,
    val navigator: (String) -> Unit,
    val selectedRoute: State<Boolean>,
    val isAuthenticatedState: State<Boolean>,
    val isLoggedInState: State<Boolean>,
    val currentRoute: String,
    val roomsState: MutableState<String>,
    val notesState: MutableState<Boolean>,
    val screenIndex: Int,
    val context: Context,
    val onLoginClick: () -> Unit,
    val settingsViewModel: SettingsViewModel,
    val userSettings: State<UserSettingsEntity>,
    val authEnvironment: CoroutineScope,
    val badgeCount: State<Int>
) {
    /**
     * Takes the caller's ColumnScope as a parameter, because this class is not itself a scope
     * extension. It emits, in order: the header, the scrolling groups, a divider, the footer row,
     * the optional dialog, the optional premium card and a closing spacer.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        DrawerHeader(
            isDrawerOpen,
            selectedRoute.value,
            isAuthenticatedState.value,
            isLoggedInState.value,
            { navigator("profile") },
            { navigator("settings") }
        )
        Spacer(modifier = Modifier.height(4.dp))
        // weight is only available on a ColumnScope receiver, hence with(scope). The column takes
        // whatever height the other parts leave and scrolls its own content, so the footer stays
        // below it.
        Column(
            modifier = with(scope) { Modifier.weight(1f) }
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 10.dp)
        ) {
            // These lists are rebuilt on every composition. Each one serves twice: as the seed for
            // its group's saved expansion flag and as the per-composition "route belongs here"
            // test.
            val progressRoutes = listOf("profile", "achievements", "stats")
            val competitionRoutes = listOf("leaderboard", "rooms", "notes", "flashcards")
            val appRoutes = listOf("premium", Screen.Settings.route)
            val supportRoutes = listOf("faq", "bug_report", "about")
            val consultationRoutes = listOf("ai_consultant")

            // rememberSaveable runs the initializer only on the first composition, so the flag
            // records whether the drawer first appeared on one of the group's routes. Later route
            // changes never reset it, which is why each open test below also checks the route.
            val progressExpanded = rememberSaveable { mutableStateOf(currentRoute in progressRoutes) }
            val competitionExpanded = rememberSaveable { mutableStateOf(currentRoute in competitionRoutes) }
            // The study tools flag starts closed on every route. Its open test names "notes" and
            // "flashcards" directly, and both are also in competitionRoutes, so on route "notes"
            // both the competition and study tools groups show open.
            val studyToolsExpanded = rememberSaveable { mutableStateOf(false) }
            val consultationExpanded = rememberSaveable { mutableStateOf(currentRoute in consultationRoutes) }
            val appExpanded = rememberSaveable { mutableStateOf(currentRoute in appRoutes) }
            val supportExpanded = rememberSaveable { mutableStateOf(currentRoute in supportRoutes) }

            // A section is also shown open while the current route belongs to it
            DrawerSection(
                "\u067e\u06cc\u0634\u0631\u0641\u062a \u0645\u0646",
                Icons.Filled.Person,
                progressExpanded.value || currentRoute in progressRoutes,
                { progressExpanded.value = !progressExpanded.value }
            ) {
                with(DrawerSectionContent(1, currentRoute, navigator)) { Content() }
            }
            DrawerSection(
                "\u0631\u0642\u0627\u0628\u062a",
                Icons.Filled.EmojiEvents,
                competitionExpanded.value || currentRoute in competitionRoutes,
                { competitionExpanded.value = !competitionExpanded.value }
            ) {
                // The lambda is built fresh on each composition and applied at once to the section
                // content's receiver.
                DrawerSectionsLambda(0, selectedRoute, roomsState, notesState, currentRoute, navigator)(this)
            }
            DrawerSection(
                "\u0627\u0628\u0632\u0627\u0631\u0647\u0627\u06cc \u0645\u0637\u0627\u0644\u0639\u0647",
                Icons.Filled.School,
                studyToolsExpanded.value || currentRoute == "notes" || currentRoute == "flashcards",
                { studyToolsExpanded.value = !studyToolsExpanded.value }
            ) {
                NotesSectionLambda(screenIndex, selectedRoute, roomsState, notesState, currentRoute, navigator)(this)
            }
            DrawerSection(
                "\u0645\u0634\u0627\u0648\u0631\u0647",
                Icons.Filled.Psychology,
                consultationExpanded.value || currentRoute in consultationRoutes,
                { consultationExpanded.value = !consultationExpanded.value }
            ) {
                DrawerSectionsLambda(1, selectedRoute, roomsState, notesState, currentRoute, navigator)(this)
            }
            DrawerSection(
                "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646",
                Icons.Filled.Apps,
                appExpanded.value || currentRoute in appRoutes,
                { appExpanded.value = !appExpanded.value }
            ) {
                // Receives isAuthenticatedState as the State object itself, not its current value.
                AppSectionItems(currentRoute, navigator, isAuthenticatedState)
            }
            // Example: with currentRoute "faq", supportExpanded starts true and the group is open.
            // A tap sets the flag to false, but the route test keeps the group open until the
            // route leaves supportRoutes.
            DrawerSection(
                "\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc",
                Icons.Filled.SupportAgent,
                supportExpanded.value || currentRoute in supportRoutes,
                { supportExpanded.value = !supportExpanded.value }
            ) {
                with(DrawerSectionContent(0, currentRoute, navigator)) { Content() }
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
        )
        // Uses remember rather than rememberSaveable, so an open dialog does not survive activity
        // recreation.
        val showAuthDialog = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The icon, label and colour all branch on the same isLoggedInState read, so they
            // always switch together.
            DrawerFooterButton(
                if (isLoggedInState.value) Icons.Filled.Logout else Icons.Filled.Login,
                if (isLoggedInState.value) "\u062e\u0631\u0648\u062c" else "\u0648\u0631\u0648\u062f",
                if (isLoggedInState.value) MaterialTheme.colorScheme.error else LoginButtonColor,
                {
                    // With isLoggedInState true the click only opens the confirmation dialog; with
                    // it false, onLoginClick runs at once and brings the account step back.
                    if (isLoggedInState.value) showAuthDialog.value = true else onLoginClick()
                },
                Modifier.weight(1f)
            )
            // The icon and label show the mode a tap will switch to. The click reads the setting
            // at tap time and asks the view model to store its opposite. The new value then comes
            // back through userSettings and flips the button.
            DrawerFooterButton(
                if (userSettings.value.isDarkMode) Icons.Filled.LightMode else Icons.Filled.DarkMode,
                if (userSettings.value.isDarkMode) "\u0631\u0648\u0634\u0646" else "\u062a\u0627\u0631\u06cc\u06a9",
                ThemeToggleColor,
                { settingsViewModel.setDarkMode(!userSettings.value.isDarkMode) },
                Modifier.weight(1f)
            )
        }
        if (showAuthDialog.value) {
            // hiltViewModel is called inside the if, so the AuthViewModel is looked up only in
            // compositions where the dialog is showing.
            val authViewModel = hiltViewModel<AuthViewModel>()
            // onDismissRequest clears the flag for outside taps and back presses. The confirm and
            // dismiss buttons receive the same showAuthDialog state.
            AlertDialog(
                onDismissRequest = { showAuthDialog.value = false },
                confirmButton = { AuthConfirmButton(authEnvironment, authViewModel, context, showAuthDialog) },
                dismissButton = { AuthDismissButton(showAuthDialog) },
                title = { AuthDialogTitle() },
                text = { AuthDialogText() }
            )
        }
        if (isAuthenticatedState.value) {
            // The card also needs authentication: badgeCount 3 while not authenticated shows
            // nothing. Reading .value here makes the drawer recompose when the count changes.
            val days = badgeCount.value
            // Shown only while the counter is between 1 and 7
            if (days in 1..7) {
                Spacer(modifier = Modifier.height(8.dp))
                Surface(
                    onClick = { navigator("premium") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    shape = RoundedCornerShape(10.dp),
                    color = premiumCardColor()
                ) {
                    // Gets the badgeCount State rather than the days value read above.
                    RemainingDaysContent(badgeCount)
                }
            }
        }
        // This trailing spacer is emitted whether or not the card is shown.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
