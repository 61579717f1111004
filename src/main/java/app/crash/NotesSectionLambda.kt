package app.crash

import T.T0_2
import T.U0_2
import T.Z_2
import T.s_2
import app.theme.TimeSpanFormatter
import app.ui.support.AppUtils

/**
 * Composable body for the notes and flashcards drawer items. Each item caches its click action the
 * same way as in DrawerSectionsLambda.
 */
class NotesSectionLambda(
    @JvmField val labelRes: Int,
    enabledState: Z_2<Boolean>,
    @JvmField val stateA: Z_2<Boolean>,
    @JvmField val stateB: Z_2<Boolean>,
    @JvmField val tag: String,
    @JvmField val onClick: (String) -> Unit
) : (y.w_2, s_2, Int) -> Unit {

    /**
     * Held as U0_2. invoke casts it back to Z_2 for DrawerAction, which holds because the
     * constructor only accepts a Z_2.
     */
    @JvmField
    val enabledState: U0_2<Boolean> = enabledState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: y.w_2, composer: s_2, changed: Int) {
        // Runs only composer.V() when bits 0x11 of changed equal 16 and composer.G() is true. For
        // example, changed = 0x10 passes and 0x11 does not.
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            // The Filled.NoteAlt icon is built once and cached.
            var notesIcon = n5.a_2.i
            // The static n5.a_2.i is null only before the first build. Later calls reuse the
            // stored vector and skip the path.
            if (notesIcon == null) {
                val builder = s0.d_2("Filled.NoteAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = m0.W_2(m0.u_2.b)
                val path = T0_2(4, false)
                path.o(19.0f, 3.0f)
                path.l(-4.18f)
                path.i(14.4f, 1.84f, 13.3f, 1.0f, 12.0f, 1.0f)
                path.p(9.6f, 1.84f, 9.18f, 3.0f)
                path.k(5.0f)
                path.i(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                path.t(14.0f)
                path.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.l(14.0f)
                path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.s(5.0f)
                path.i(21.0f, 3.9f, 20.1f, 3.0f, 19.0f, 3.0f)
                path.h()
                path.o(12.0f, 2.75f)
                path.j(0.41f, 0.0f, 0.75f, 0.34f, 0.75f, 0.75f)
                path.p(12.41f, 4.25f, 12.0f, 4.25f)
                path.q(-0.75f, -0.34f, -0.75f, -0.75f)
                path.p(11.59f, 2.75f, 12.0f, 2.75f)
                path.h()
                path.o(9.1f, 17.0f)
                path.k(7.0f)
                path.t(-2.14f)
                path.n(5.96f, -5.96f)
                path.n(2.12f, 2.12f)
                path.m(9.1f, 17.0f)
                path.h()
                path.o(16.85f, 9.27f)
                path.n(-1.06f, 1.06f)
                path.n(-2.12f, -2.12f)
                path.n(1.06f, -1.06f)
                path.j(0.2f, -0.2f, 0.51f, -0.2f, 0.71f, 0.0f)
                path.n(1.41f, 1.41f)
                path.i(17.05f, 8.76f, 17.05f, 9.07f, 16.85f, 9.27f)
                path.h()
                s0.d_2.a(builder, path.a, 0, fill)
                notesIcon = builder.b()
                n5.a_2.i = notesIcon
            }
            // The notes action is rebuilt only on a reported change of enabledState or onClick, or
            // when nothing is stored yet (T.n_2.a).
            composer.b0(-1745236074)
            val notesInputsChanged = composer.g(enabledState) or composer.g(onClick)
            var notesAction = composer.Q()
            val empty = T.n_2.a
            if (notesInputsChanged || notesAction === empty) {
                // Index 2 is notes and index 3 is flashcards. These must stay distinct from the
                // other drawer items.
                notesAction = DrawerAction(onClick, enabledState as Z_2<Boolean>, stateA, stateB, 2)
                composer.l0(notesAction)
            }
            val onNotesClick = notesAction as () -> Unit
            composer.r(false)
            val notesColor = TimeSpanFormatter.notesColor
            val notesTint = m0.u_2(notesColor)
            val notesEnabled = !AppUtils.isStateTrue(enabledState)
            AppUtils.TextFieldWithLabel(
                notesIcon,
                "نکات",
                "notes",
                tag,
                onNotesClick,
                notesTint,
                notesEnabled,
                null,
                composer,
                432,
                128
            )
            val flashcardsIcon = app.ui.screens2.B_2.G()
            composer.b0(-1745213502)
            val flashcardsInputsChanged = composer.g(enabledState) or composer.g(onClick)
            var flashcardsAction = composer.Q()
            if (flashcardsInputsChanged || flashcardsAction === empty) {
                flashcardsAction = DrawerAction(onClick, enabledState as Z_2<Boolean>, stateA, stateB, 3)
                composer.l0(flashcardsAction)
            }
            val onFlashcardsClick = flashcardsAction as () -> Unit
            composer.r(false)
            val flashcardsColor = TimeSpanFormatter.flashcardsColor
            val flashcardsTint = m0.u_2(flashcardsColor)
            val flashcardsEnabled = !enabledState.value
            // Only flashcards passes labelRes. The other items pass null there and 128 as the last
            // argument, where this call passes 0.
            AppUtils.TextFieldWithLabel(
                flashcardsIcon,
                "فلش\u200cکارت\u200cها",
                "flashcards",
                tag,
                onFlashcardsClick,
                flashcardsTint,
                flashcardsEnabled,
                labelRes,
                composer,
                432,
                0
            )
        }
    }
}
