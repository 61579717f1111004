package app.crash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.notes.ui.NotesScreen
import app.ui.screens.AiConsultantScreen
import app.ui.screens.FlashcardsScreen
import app.ui.screens.RoomScreen

/**
 * The screen inside VipRouteContent's gate (ComposeScreenContent.java is its compiled form). Kind 0
 * renders the AI consultant screen, 1 the rooms screen, 2 the notes screen, and any other kind the
 * flashcards screen. Every callback is bound to navController.
 */
fun VipScreenContent(navController: NavController, kind: Int): @Composable () -> Unit = {
    when (kind) {
        0 -> AiConsultantScreen(
            remember(navController) { NavigationLambda(navController, 6) },
            remember(navController) { NavigationLambda(navController, 7) },
        )
        1 -> RoomScreen(
            remember(navController) { NavigationLambda(navController, 19) },
            remember(navController) { NavigationLambda(navController, 20) },
            remember(navController) { NavRouteAction(navController, 6) },
        )
        // The notes screen's card generation opens the generation route with the chosen ids.
        2 -> NotesScreen.showNotesScreen(
            remember(navController) { NavigationLambda(navController, 24) },
            { ids, single -> navController.navigate("note_flashcard_gen?ids=$ids&single=$single") },
        )
        // The screen's own default, viewModel(), can't make a @HiltViewModel inside a destination.
        else -> FlashcardsScreen(
            remember(navController) { NavigationLambda(navController, 29) },
            remember(navController) { TabNavigationAction(navController, 0) },
            hiltViewModel(),
        )
    }
}
