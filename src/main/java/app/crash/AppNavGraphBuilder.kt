/*
 * Registers the screen destinations listed below when invoked as a NavGraphBuilder block. Each
 * destination gets a content object built from the controller, premium flag, view models and
 * drawer state held by the constructor. Its composable lambda forwards the AnimatedContentScope
 * and back stack entry to that object. Route patterns with placeholders here must keep matching
 * the strings NavRouteAction builds: the timer/ and room_detail/ paths and the subjects tab query.
 */
package app.crash

import app.navsetup.NavBuilderConfig
import app.routes.DashboardRoute
import app.routes.MainSectionRoute
import app.routes.PremiumSectionRoute
import app.routes.StatsRoute
import app.routes.SubjectsRoute
import app.screens.RouteScreenContent
import app.presentation.jobs.AppUpdateUiState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import com.solbetro.app.presentation.viewmodel.VipViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are only read inside invoke; source is the drawer state handed to the
 * dashboard content.
 */
class AppNavGraphBuilder(
    private val scope: CoroutineScope,
    private val source: DrawerState,
    private val navController: NavController,
    private val isPremium: Boolean,
    private val onPremiumClick: () -> Unit,
    private val vipViewModel: VipViewModel,
    private val appUpdateViewModel: AppUpdateViewModel,
    private val updateState: State<AppUpdateUiState>,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // Each content object is created once per invoke, before its composable call, so the
        // destination lambda captures and reuses that same instance every time it runs.
        val dashboardContent = ComposableScreenContent(scope, source, navController)
        builder.composable(DashboardRoute.route) { dashboardContent(this, it) }
        // MainRouteContent indices 0 through 9 and VipRouteContent indices 0 through 4 each appear
        // exactly once in this method, so no two routes share an index within one class.
        val notificationsContent = MainRouteContent(navController, 6)
        builder.composable("notifications") { notificationsContent(this, it) }
        val notesContent = VipRouteContent(navController, isPremium, onPremiumClick, vipViewModel, 3)
        builder.composable("notes") { notesContent(this, it) }
        // ids and single appear as query parameters in the route pattern registered next;
        // NavBuilderConfig(15) and NavBuilderConfig(16) configure them, and the names must match
        // the placeholders.
        val flashcardGenArguments = listOf(
            navArgument("ids", NavBuilderConfig(15)),
            navArgument("single", NavBuilderConfig(16)),
        )
        val flashcardGenContent = MainRouteContent(navController, 7)
        builder.composable("note_flashcard_gen?ids={ids}&single={single}", flashcardGenArguments) {
            flashcardGenContent(this, it)
        }
        val flashcardsContent = VipRouteContent(navController, isPremium, onPremiumClick, vipViewModel, 4)
        builder.composable("flashcards") { flashcardsContent(this, it) }
        val faqContent = MainRouteContent(navController, 8)
        builder.composable("faq") { faqContent(this, it) }
        val bugReportContent = MainRouteContent(navController, 9)
        builder.composable("bug_report") { bugReportContent(this, it) }
        val aboutContent = ComposableScreenContent(navController, appUpdateViewModel, updateState)
        builder.composable("about") { aboutContent(this, it) }
        val aiConsultantContent = VipRouteContent(navController, isPremium, onPremiumClick, vipViewModel, 0)
        builder.composable("ai_consultant") { aiConsultantContent(this, it) }
        // NavRouteAction case 2 navigates to timer/ followed by a Long, so subjectId must accept
        // that value; renaming the placeholder means updating this list too.
        val timerArguments = listOf(navArgument("subjectId", NavBuilderConfig(17)))
        val timerContent = MainRouteContent(navController, 0)
        builder.composable("timer/{subjectId}", timerArguments) { timerContent(this, it) }
        // Stats and subjects use the shared ScreenPlaceholderContent instances rather than objects
        // built per invoke.
        builder.composable(StatsRoute.route) { ScreenPlaceholderContent.PLAIN_SCREEN(this, it) }
        // The tab value, for example tab=1 from NavRouteAction case 4, is read back by TAB_SCREEN
        // through getInt("tab").
        builder.composable(
            SubjectsRoute.route + "?tab={tab}",
            listOf(navArgument("tab", NavBuilderConfig(18))),
        ) { ScreenPlaceholderContent.TAB_SCREEN(this, it) }
        val mainSectionContent = MainRouteContent(navController, 1)
        builder.composable(MainSectionRoute.route) { mainSectionContent(this, it) }
        // Unlike its neighbours, the premium section uses RouteScreenContent, which also receives
        // onPremiumClick.
        val premiumSectionContent = RouteScreenContent(navController, 1, onPremiumClick)
        builder.composable(PremiumSectionRoute.route) { premiumSectionContent(this, it) }
        val profileContent = MainRouteContent(navController, 2)
        builder.composable("profile") { profileContent(this, it) }
        val achievementsContent = MainRouteContent(navController, 3)
        builder.composable("achievements") { achievementsContent(this, it) }
        val leaderboardContent = VipRouteContent(navController, isPremium, onPremiumClick, vipViewModel, 1)
        builder.composable("leaderboard") { leaderboardContent(this, it) }
        val premiumContent = MainRouteContent(navController, 4)
        builder.composable("premium") { premiumContent(this, it) }
        val roomsContent = VipRouteContent(navController, isPremium, onPremiumClick, vipViewModel, 2)
        builder.composable("rooms") { roomsContent(this, it) }
        // room_detail/{roomId} is the pattern that NavRouteAction case 6 fills with a String id.
        val roomDetailArguments = listOf(navArgument("roomId", NavBuilderConfig(19)))
        val roomDetailContent = MainRouteContent(navController, 5)
        builder.composable("room_detail/{roomId}", roomDetailArguments) { roomDetailContent(this, it) }
    }
}
