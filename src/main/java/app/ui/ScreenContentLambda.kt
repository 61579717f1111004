/*
 * Supplies composable bodies for several screens from one class. The id picks a branch of invoke,
 * and each branch casts the four captured values to the types it expects, so a wrong pairing of id
 * and values fails with ClassCastException. Id 0 draws a profile card over a tappable filled
 * background, id 1 a row for a voice attachment, and id 4 a schedule header. Ids 2, 3, 5, 6, 7, 8,
 * 9, 10 and any other id draw one k2_2.o button whose click action is made once and reused until a
 * tested input reports a change. Id 8 draws its button only while a profile is present.
 */
package app.ui

import P.E5_2
import P.V1_2
import P.k2_2
import P.l6_2
import P.m6_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import app.data.AiAttachment
import app.study.model.Profile
import app.study.model.RoomPreview
import app.study.model.Routine
import app.study.model.ScheduleUiState
import app.study.model.Subject
import app.ui.auth.AuthComposables
import app.ui.screens.CalendarComposables
import app.ui.screens.FlashcardsComposables
import app.ui.screens.NotesComposables
import app.ui.screens.ProfileComposables
import app.ui.screens.RoomComposables
import app.ui.screens.ScheduleHeaderKt
import app.ui.screens.ScreenAction
import app.ui.screens.StateFileAction
import app.ui.screens.StateIconContent
import app.ui.screens.StringCallbackAction
import app.ui.screens.SubjectsRoutinesComposables
import app.ui.state.CalendarEditorState
import app.ui.state.FlashcardEditorState
import app.ui.state.NoteEditorState
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel
import java.io.File

/**
 * Composable content shared by several screens, called with a composer and the changed flags.
 * [id] selects the block that runs; [captured1]..[captured4] hold the values that block uses.
 */
class ScreenContentLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val id: Int
) : l5.n_2 {

    /**
     * The arguments come in a different order than they are stored: context becomes captured2 and
     * authViewModel captured3, matching the casts in the else branch, which id 11 reaches.
     */
    constructor(scope: K6.c_2, authViewModel: AuthViewModel, context: Context, state: T.Z_2) :
        this(scope, context, authViewModel, state, 11)

    /**
     * onDone is stored first, so captured1 is the done callback, captured2 the RoomViewModel,
     * captured3 the room and captured4 the state, as branch 7 reads them.
     */
    constructor(roomViewModel: RoomViewModel, room: RoomPreview, onDone: l5.a_2, state: T.Z_2) :
        this(onDone, roomViewModel, room, state, 7)

    /**
     * Every branch tests the low two bits of changedArg: when they equal 2 and G() returns true,
     * only V() is called. For example, changed = 6 gives 6 and 3 = 2, while changed = 3 gives 3,
     * so the content is built. Every branch returns X4.A_2.a.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (this.id) {
            0 -> {
                val composer = composerArg as T.s_2
                val changed = (changedArg as Number).toInt() and 3
                val unit = X4.A_2.a
                if (changed == 2 && composer.G()) {
                    composer.V()
                } else {
                    // A new state made with false is passed to l0 only when Q() returns T.n_2.a;
                    // otherwise the object Q() returns is used as the visible flag.
                    composer.b0(-1275596933)
                    var visibleValue = composer.Q()
                    val empty = T.n_2.a
                    if (visibleValue === empty) {
                        visibleValue = T.d_2.S(false, T.U_2.q)
                        composer.l0(visibleValue)
                    }
                    val visible = visibleValue as T.Z_2
                    // A StateSetTrueCoroutine over visible is made only when A.b_2.g returns
                    // T.n_2.a. It is then handed to T.d_2.f with unit, before alpha and scale read
                    // visible.
                    var showEffect = A.b_2.g(composer, false, -1275594901)
                    if (showEffect === empty) {
                        showEffect = StateSetTrueCoroutine(visible, null)
                        composer.l0(showEffect)
                    }
                    val showBlock = showEffect as l5.n_2
                    composer.r(false)
                    T.d_2.f(composer, unit, showBlock)
                    // While visible holds false, the values passed are 0f for alpha and 0.94f for
                    // scale; once it holds true, both are 1f. Each value is passed on to
                    // ProfileCardContent.
                    val alpha = s.g_2.b(if (visible.getValue() as Boolean) 1.0f else 0.0f,
                        s.d_2.q(160, 0, null, 6), "profileCardAlpha", composer, 3120, 20)
                    val scale = s.g_2.b(if (visible.getValue() as Boolean) 1.0f else 0.94f,
                        s.d_2.p(0.85f, 400.0f, null, 4), "profileCardScale", composer, 3120, 20)
                    val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                    // The tap handler wraps captured1 and is replaced only when
                    // composer.g(onDismiss) returns true or Q() returns T.n_2.a.
                    composer.b0(-1275571543)
                    val onDismiss = captured1 as l5.a_2
                    val dismissChanged = composer.g(onDismiss)
                    var tapHandler = composer.Q()
                    if (dismissChanged || tapHandler === empty) {
                        tapHandler = BackgroundTapHandler(onDismiss, null)
                        composer.l0(tapHandler)
                    }
                    val tapBlock = tapHandler as l5.n_2
                    composer.r(false)
                    val modifier = androidx.compose.foundation.layout.a_2.k(y0.u_2.a(fill, unit, tapBlock), 24f)
                    val alignment = f0.b_2.p
                    val viewModel = captured4 as UserProfileCardViewModel
                    val cardState = captured3 as T.Z_2
                    val context = captured2 as Context
                    // captured1 is used twice: as the background tap handler's callback and as
                    // onClose inside the card, so both receive the same object.
                    val onClose = captured1 as l5.a_2
                    // The card body is ProfileCardContent wrapped by b0.c_2.c. It gets the alpha
                    // and scale values plus captured2, captured3 and captured4 cast to Context,
                    // T.Z_2 and UserProfileCardViewModel.
                    y.e_2.a(modifier, alignment, false,
                        b0.c_2.c(-983235150, ProfileCardContent(alpha, scale, context, onClose, cardState, viewModel), composer),
                        composer, 3120)
                }
                unit
            }
            1 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Lays out an outer block padded with 10f and 8f that holds a 36f k2_2.k
                    // button, a y.e_2.b call with 6f and an inner block. The inner block holds a
                    // 14f icon, a y.e_2.b call with 4f and the attachment name. Both blocks use
                    // the same arrangement and vertical alignment.
                    val baseModifier = f0.n_2.b
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, 10f, 8f)
                    val verticalAlignment = f0.b_2.v
                    val arrangement = y.m_2.a
                    val rowPolicy = y.i0_2.b(arrangement, verticalAlignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = f0.a_2.d(composer, paddedModifier)
                    val nodeFactory = E0.j.b
                    // hasApplier is computed once and checked before each block. When composer.a
                    // is not a T.e_2, T.d_2.M() is called and a NullPointerException is thrown, so
                    // no later line of this branch runs.
                    val hasApplier = composer.a is T.e_2
                    if (!hasApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    // Each f0() here is balanced by one of the two r(true) calls at the end of the
                    // branch. composer.O picks between m(nodeFactory) and o0().
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    // Policy, locals, hash and modifier are applied in that order through the E0.j
                    // setters; the modifier is read before f0() but applied last.
                    val setPolicy = E0.j.f
                    T.d_2.a0(composer, rowPolicy, setPolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, rowLocals, setLocals)
                    val setHash = E0.j.g
                    // X1.d_2.u runs only when composer.O is true or Q() differs from rowHash read
                    // before f0().
                    if (composer.O || composer.Q() != rowHash) {
                        X1.d_2.u(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, rowModifier, setModifier)
                    // Only composer.i(recordingFile) decides whether a new StateFileAction is
                    // made. If captured2 or captured3 is replaced while the file stays the same,
                    // the stored action with the earlier states keeps being used.
                    composer.b0(1169515407)
                    val recordingFile = captured1 as File
                    val fileChanged = composer.i(recordingFile)
                    var action = composer.Q()
                    val playbackState = captured2 as T.Z_2
                    if (fileChanged || action === T.n_2.a) {
                        val playerState = captured3 as T.Z_2
                        action = StateFileAction(playbackState, playerState, recordingFile, 0)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    // The button content is StateIconContent over playbackState, the same state
                    // object the click action receives.
                    k2_2.k(onClick, androidx.compose.foundation.layout.d_2.m(baseModifier, 36f), false, null, null,
                        b0.c_2.c(-565501873, StateIconContent(playbackState, 0), composer), composer, 196656, 28)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, 6f))
                    val innerPolicy = y.i0_2.b(arrangement, verticalAlignment, composer, 48)
                    val innerHash = composer.P
                    val innerLocals = composer.n()
                    val innerModifier = f0.a_2.d(composer, baseModifier)
                    if (!hasApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    // The inner block reuses the node factory and the E0.j setters read for the
                    // outer block, in the same order.
                    T.d_2.a0(composer, innerPolicy, setPolicy)
                    T.d_2.a0(composer, innerLocals, setLocals)
                    if (composer.O || composer.Q() != innerHash) {
                        X1.d_2.u(innerHash, composer, innerHash, setHash)
                    }
                    T.d_2.a0(composer, innerModifier, setModifier)
                    V1_2.a(app.ui.screens2.B_2.D(), null, androidx.compose.foundation.layout.d_2.m(baseModifier, 14f),
                        (composer.l(P.L0_2.a) as P.J0_2).s, composer, 432, 0)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, 4f))
                    // displayName is read on each call; nothing passed to l0 in this branch
                    // depends on it.
                    val displayName = (captured4 as AiAttachment).displayName
                    // Blank names fall back to the generic voice note label.
                    E5_2.b(if (C6.l_2.l0(displayName)) "یادداشت صوتی" else displayName,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        (composer.l(m6_2.a) as l6_2).l, composer, 0, 3120, 55294)
                    // These close the inner block and then the outer one, in reverse order of the
                    // two f0() calls.
                    composer.r(true)
                    composer.r(true)
                }
                X4.A_2.a
            }
            2 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // All the button branches follow this pattern. Each captured input tested by
                    // composer.i or composer.g is combined into anyChanged, and a new ScreenAction
                    // is passed to l0 only when anyChanged is true or Q() returns T.n_2.a. Because
                    // `or` is used rather than `||`, every test runs on each call, whatever the
                    // earlier ones return.
                    composer.b0(-584072952)
                    val controller = captured1 as u0.a_2
                    val controllerChanged = composer.i(controller)
                    val viewModel = captured2 as CalendarViewModel
                    val viewModelChanged = controllerChanged or composer.i(viewModel)
                    val editorState = captured3 as CalendarEditorState
                    val anyChanged = viewModelChanged or composer.g(editorState)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        // captured4 is cast only when a new action is made and is not part of the
                        // change test, so a new sheet state alone leaves the stored action in
                        // place.
                        val sheetState = captured4 as T.Z_2
                        action = ScreenAction(controller, viewModel, editorState, sheetState, 0)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    // The click uses ScreenAction id 0 and the calendar editor icon. Every button
                    // branch except id 8 passes 805306368 and 510 as the trailing ints.
                    k2_2.o(onClick, null, false, null, null, null, null, null, null,
                        CalendarComposables.editorActionIcon, composer, 805306368, 510)
                }
                X4.A_2.a
            }
            3 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(2011297834)
                    val controller = captured1 as u0.a_2
                    val controllerChanged = composer.i(controller)
                    val viewModel = captured2 as CalendarViewModel
                    val viewModelChanged = controllerChanged or composer.i(viewModel)
                    // captured3 is tested as a T.U0_2, but the action needs a T.Z_2. The same
                    // object is cast again when the action is built, so a value that is only a
                    // T.U0_2 throws ClassCastException there.
                    val dialogState = captured3 as T.U0_2
                    val anyChanged = viewModelChanged or composer.g(dialogState)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        val sheetState = captured4 as T.Z_2
                        val mutableDialogState = dialogState as T.Z_2
                        // Unlike branch 2, the new action is passed to l0 before it replaces
                        // action, which gives the same result.
                        val created = ScreenAction(controller, viewModel, mutableDialogState, sheetState, 1)
                        composer.l0(created)
                        action = created
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    k2_2.o(onClick, null, false, null, null, null, null, null, null,
                        CalendarComposables.dialogActionIcon, composer, 805306368, 510)
                }
                X4.A_2.a
            }
            4 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Both state values are read on each call: selectedDayMillis from captured3's
                    // ScheduleUiState and an Int from captured4's number. captured1 and captured2
                    // are passed as the two callbacks in that order. Nothing is passed to l0 here.
                    ScheduleHeaderKt.ScheduleHeader(
                        ((captured3 as T.U0_2).getValue() as ScheduleUiState).selectedDayMillis,
                        ((captured4 as T.U0_2).getValue() as Number).toInt(),
                        captured1 as l5.a_2, captured2 as l5.a_2, composer, 0)
                }
                X4.A_2.a
            }
            5 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // This is the flashcard form of branch 2: the editor state is tested with
                    // composer.g, and ScreenAction gets id 3.
                    composer.b0(-1847644453)
                    val controller = captured1 as u0.a_2
                    val controllerChanged = composer.i(controller)
                    val viewModel = captured2 as FlashcardsViewModel
                    val viewModelChanged = controllerChanged or composer.i(viewModel)
                    val editorState = captured3 as FlashcardEditorState
                    val anyChanged = viewModelChanged or composer.g(editorState)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        val sheetState = captured4 as T.Z_2
                        action = ScreenAction(controller, viewModel, editorState, sheetState, 3)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    k2_2.o(onClick, null, false, null, null, null, null, null, null,
                        FlashcardsComposables.editorActionIcon, composer, 805306368, 510)
                }
                X4.A_2.a
            }
            6 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(969576377)
                    val controller = captured1 as u0.a_2
                    val controllerChanged = composer.i(controller)
                    val viewModel = captured2 as NotesViewModel
                    val viewModelChanged = controllerChanged or composer.i(viewModel)
                    val editorState = captured3 as NoteEditorState
                    // Unlike branches 2 and 5, the note editor state is tested with composer.i
                    // rather than composer.g.
                    val anyChanged = viewModelChanged or composer.i(editorState)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        val sheetState = captured4 as T.Z_2
                        action = ScreenAction(controller, viewModel, editorState, sheetState, 9)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    k2_2.o(onClick, null, false, null, null, null, null, null, null,
                        NotesComposables.editorActionIcon, composer, 805306368, 510)
                }
                X4.A_2.a
            }
            7 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // The test covers the view model, the room and onDone. ScreenAction receives
                    // the view model first rather than a controller, with id 10 and the room icon.
                    composer.b0(-1414667658)
                    val viewModel = captured2 as RoomViewModel
                    val viewModelChanged = composer.i(viewModel)
                    val room = captured3 as RoomPreview
                    val roomChanged = viewModelChanged or composer.g(room)
                    val onDone = captured1 as l5.a_2
                    val anyChanged = roomChanged or composer.g(onDone)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        val sheetState = captured4 as T.Z_2
                        action = ScreenAction(viewModel, room, onDone, sheetState, 10)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    k2_2.o(onClick, null, false, null, null, null, null, null, null,
                        RoomComposables.actionIcon, composer, 805306368, 510)
                }
                X4.A_2.a
            }
            8 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else if ((captured3 as T.U0_2).getValue() as Profile? != null) {
                    composer.b0(-2020457619)
                    val callback = captured1 as l5.k_2
                    val callbackChanged = composer.g(callback)
                    val key = captured2 as String
                    val anyChanged = callbackChanged or composer.g(key)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        // StringCallbackAction gets 2, the key and the callback. It is rebuilt
                        // when composer.g returns true for either the callback or the key, or when
                        // Q() returns T.n_2.a.
                        action = StringCallbackAction(2, key, callback)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    // The third argument is the negation of captured4's Boolean, so a stored true
                    // passes false. Only this call passes 506 rather than 510 as its last
                    // argument.
                    k2_2.o(onClick, null, !((captured4 as T.Z_2).getValue() as Boolean), null, null, null, null, null,
                        null, ProfileComposables.actionIcon, composer, 805306368, 506)
                }
                X4.A_2.a
            }
            9 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // This is the subject form: the Subject in captured3 is tested with
                    // composer.g, and ScreenAction gets id 13 with the subject icon.
                    composer.b0(74176500)
                    val controller = captured1 as u0.a_2
                    val controllerChanged = composer.i(controller)
                    val viewModel = captured2 as SubjectsRoutinesViewModel
                    val viewModelChanged = controllerChanged or composer.i(viewModel)
                    val subject = captured3 as Subject
                    val anyChanged = viewModelChanged or composer.g(subject)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        val sheetState = captured4 as T.Z_2
                        action = ScreenAction(controller, viewModel, subject, sheetState, 13)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    k2_2.o(onClick, null, false, null, null, null, null, null, null,
                        SubjectsRoutinesComposables.subjectActionIcon, composer, 805306368, 510)
                }
                X4.A_2.a
            }
            10 -> {
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // This is the routine form of branch 9, with ScreenAction id 14 and the
                    // routine icon.
                    composer.b0(74233361)
                    val controller = captured1 as u0.a_2
                    val controllerChanged = composer.i(controller)
                    val viewModel = captured2 as SubjectsRoutinesViewModel
                    val viewModelChanged = controllerChanged or composer.i(viewModel)
                    val routine = captured3 as Routine
                    val anyChanged = viewModelChanged or composer.g(routine)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        val sheetState = captured4 as T.Z_2
                        action = ScreenAction(controller, viewModel, routine, sheetState, 14)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    k2_2.o(onClick, null, false, null, null, null, null, null, null,
                        SubjectsRoutinesComposables.routineActionIcon, composer, 805306368, 510)
                }
                X4.A_2.a
            }
            else -> {
                // Reached by id 11 from the first secondary constructor and by any id outside 0 to
                // 10.
                val composer = composerArg as T.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(648760265)
                    // captured1 is tested as an F6.A_2 but passed to ScreenAction as a K6.c_2. The
                    // secondary constructor stores a K6.c_2 there, so both casts hold for values
                    // it supplies.
                    val scope = captured1 as F6.A_2
                    val scopeChanged = composer.i(scope)
                    val authViewModel = captured3 as AuthViewModel
                    val viewModelChanged = scopeChanged or composer.i(authViewModel)
                    val context = captured2 as Context
                    // All three tests use composer.i. ScreenAction id 18 then gets the scope, the
                    // sheet state, the view model and the context, in that order.
                    val anyChanged = viewModelChanged or composer.i(context)
                    var action = composer.Q()
                    if (anyChanged || action === T.n_2.a) {
                        val sheetState = captured4 as T.Z_2
                        val contextScope = scope as K6.c_2
                        action = ScreenAction(contextScope, sheetState, authViewModel, context, 18)
                        composer.l0(action)
                    }
                    val onClick = action as l5.a_2
                    composer.r(false)
                    k2_2.o(onClick, null, false, null, null, null, null, null, null,
                        AuthComposables.actionIcon, composer, 805306368, 510)
                }
                X4.A_2.a
            }
        }
    }
}
