/*
 * Acts as a four-argument callback with two roles, chosen by kind. Kind 0 passes a count and three
 * strings into a FlashcardListBuilder and gives it to updateCardsById for the note in source. Any
 * other kind reads the composer from p3, keeps two callbacks across calls and passes them to
 * SettingsScreen. owner and source must match the casts for the kind, or a ClassCastException is
 * thrown.
 */
package app.ui.screens

import app.crash.NavigationLambda
import app.presentation.jobs.NoteGenRow
import app.ui.ActionLambda
import app.ui.screens2.ScreenComposables
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel

// Kind 0 requests flashcard generation for a note; any other kind renders the destination screen.
class GenerateFlashcardsHandler(
    val owner: Any,
    val kind: Int,
    val source: Any,
) : l5.p_2 {
    override fun q(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? =
        when (kind) {
            0 -> {
                // p1 must be a Number and p2 to p4 Strings. The builder gets them in order, with a
                // constant 1 between the count and the strings.
                val count = (p1 as Number).toInt()
                val first = p2 as String
                val second = p3 as String
                val third = p4 as String
                val noteId = (source as NoteGenRow).noteId
                (owner as NoteFlashcardGenViewModel).updateCardsById(
                    noteId,
                    FlashcardListBuilder(count, 1, first, second, third),
                )
                X4.A_2.a
            }
            else -> {
                val composer = p3 as T.s_2
                composer.b0(-431309348)
                val navController = owner as T1.B_2
                val navChanged = composer.i(navController)
                var onBack = composer.Q()
                val empty = T.n_2.a
                // The back callback is rebuilt only when the controller changed or the slot still
                // holds the marker T.n_2.a. Later calls with the same controller reuse the stored
                // NavigationLambda.
                if (navChanged || onBack === empty) {
                    onBack = NavigationLambda(navController, 9)
                    composer.l0(onBack)
                }
                composer.r(false)
                composer.b0(-431306709)
                val sourceAction = source as l5.a_2
                val sourceChanged = composer.g(sourceAction)
                var onSettingsClick = composer.Q()
                // Same reuse rule for the settings callback, keyed on sourceAction. ActionLambda
                // gets the constant 11 and that action.
                if (sourceChanged || onSettingsClick === empty) {
                    onSettingsClick = ActionLambda(11, sourceAction)
                    composer.l0(onSettingsClick)
                }
                composer.r(false)
                ScreenComposables.SettingsScreen(
                    onBack as l5.a_2,
                    onSettingsClick as l5.a_2,
                    null,
                    composer,
                    0,
                )
                X4.A_2.a
            }
        }
}
