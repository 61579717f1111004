/*
 * Draws many unrelated screen parts from one class: a room detail column with a top-five
 * leaderboard, top bars, single action buttons, an entry editor with category chips, a form with a
 * name field and icon and color pickers, a tab row, and the root branch that turns stored user
 * settings into the app theme. invoke reads `kind` and treats the untyped slots captured, state
 * and owner as whatever that branch needs. A caller must pair a constructor with a kind whose
 * casts match the slots it fills, or invoke throws ClassCastException. Click handlers follow one
 * pattern: the value returned by Q() is reused unless it equals `empty` or a change check reports
 * true, and only then is a new action built and passed to l0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.screens

import actions.ClickAction
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.ResultCallback
import com.solbetro.app.MainActivity
import com.solbetro.app.data.local.entity.UserSettingsEntity
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import common.EntryCategory
import components.AppContent
import components.ComposableContent
import components.NavigationIconContent
import components.TabTitleContent
import dao.UserSettingsQuery
import effects.SettingsEffect
import effects.StateSyncEffect
import entries.EntryDraft
import java.util.ArrayList
import notes.NoteItem
import app.presentation.jobs.NotesUiState
import rooms.JoinRequest
import rooms.LeaderboardEntry
import rooms.RoomInfo
import app.study.model.RoomMember
import theme.ThemeComposables

/**
 * Composable lambda bodies of several screens; [kind] selects which one runs.
 */
class ScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Kinds 0 through 18 each have their own branch, and kinds 11,
     * 16 and 17 hand off to the private render methods. Any other value, including negatives and
     * 19 or more, falls to the else branch that builds the app root from stored settings.
     */
    val kind: Int
    /**
     * Untyped slot whose meaning depends on kind. For example, it is a callback for kind 0, a
     * NotesViewModel for kind 5, a holder of the room for kind 11, a list of icon and label pairs
     * for kind 15, a P.J0_2 for kind 18, and a T.Z_2 for the else branch.
     */
    val captured: Any?
    val state: Any?
    val owner: Any?

    constructor(first: T.Z_2, second: T.Z_2, third: T.Z_2, kind: Int) {
        // Kind 11 is the only kind that reorders this constructor's arguments. The first argument
        // goes to state, which renderRoomDetails reads as the Boolean flag, and the second goes to
        // captured, which it reads as the room holder. Every other kind keeps the first argument
        // in captured and the second in state.
        this.kind = kind
        when (kind) {
            11 -> {
                state = first
                captured = second
                owner = third
            }
            else -> {
                captured = first
                state = second
                owner = third
            }
        }
    }

    /**
     * Stores source in owner and callback in captured. The kind passed here must be one whose
     * branch casts owner to the type of source and captured to a callable.
     */
    constructor(state: T.Z_2, source: androidx.lifecycle.b0_2, callback: Function0<*>, kind: Int) {
        this.kind = kind
        this.state = state
        owner = source
        captured = callback
    }

    /**
     * The kind is fixed at 9. Branch 9 casts owner to RoomViewModel, captured to Function0 and
     * state to T.Z_2, which are exactly the slots this constructor fills.
     */
    constructor(viewModel: RoomViewModel, callback: Function0<*>, state: T.Z_2) {
        kind = 9
        owner = viewModel
        captured = callback
        this.state = state
    }

    /**
     * The argument order here is captured, owner, state. The next constructor has the same arity
     * but orders its arguments as owner, state, callback. When the third argument is statically a
     * Function0, Kotlin picks that more specific overload, so the same argument list puts its
     * values in different slots.
     */
    constructor(captured: Any?, owner: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.owner = owner
        this.state = state
    }

    /**
     * Used when the third value is a callback. That callback always lands in captured, and the
     * first two arguments go to owner and then state.
     */
    constructor(owner: Any?, state: Any?, callback: Function0<*>, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.state = state
        captured = callback
    }

    // Room details: info row, description, members, manager and the top five of the leaderboard.
    private fun renderRoomDetails(p1: Any?, p2: Any?): Any? {
        // Every branch in this class opens with this pattern. When the low two bits of p2 equal 2
        // and G() returns true, the branch only calls V() and emits nothing else. For example, p2
        // = 6 gives 6 and 3 = 2, so G() decides. p2 = 3 gives 3, so the full body always runs.
        val composer = p1 as T.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            // Outer column with 10f between its children. The modifier, constructor and hasApplier
            // values computed here are reused by every nested layout below.
            val spacing = y.m_2.g(10f)
            val modifier = f0.n_2.b
            val columnPolicy = y.u_2.a(spacing, f0.b_2.x, composer, 6)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = f0.a_2.d(composer, modifier)
            val constructor = E0.j.b
            // hasApplier is computed once and checked again before each nested layout opens.
            // T.d_2.M() runs before each f0 whenever composer.a is not a T.e_2.
            val hasApplier = composer.a is T.e_2
            if (!hasApplier) {
                T.d_2.M()
            }
            // Each layout opens with f0. Then, if O is true, the layout calls m with the
            // constructor, otherwise o0. It then applies policy, locals and modifier through
            // T.d_2.a0 in that order. Later layouts in this file copy this exact sequence, so keep
            // it intact when adding one.
            composer.f0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = E0.j.f
            T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
            val setLocals = E0.j.e
            T.d_2.a0(composer, columnLocals, setLocals)
            val setKeyHash = E0.j.g
            // X1.d_2.u runs only when O is true or Q() no longer equals the key read into
            // columnKey before the layout opened.
            if (composer.O || composer.Q() != columnKey) {
                X1.d_2.u(columnKey, composer, columnKey, setKeyHash)
            }
            val setModifier = E0.j.d
            T.d_2.a0(composer, columnModifier, setModifier)
            // state holds a Boolean. True draws only a full-width box padded by 20f that holds
            // P.M3_2.c. False draws the room, the missing-room message or the leaderboard, and
            // nothing else.
            if ((state as T.Z_2).value as Boolean) {
                composer.b0(-1817904798)
                val boxModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 20f
                )
                val boxPolicy = y.r_2.e(f0.b_2.p, false)
                val boxKey = composer.P
                val boxLocals = composer.n()
                val boxMaterialized = f0.a_2.d(composer, boxModifier)
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, boxPolicy, setMeasurePolicy)
                T.d_2.a0(composer, boxLocals, setLocals)
                if (composer.O || composer.Q() != boxKey) {
                    X1.d_2.u(boxKey, composer, boxKey, setKeyHash)
                }
                T.d_2.a0(composer, boxMaterialized, setModifier)
                P.M3_2.c(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                // r(true) closes the box opened by f0 at 135. r(false) pairs with b0 at 124. In
                // this method every b0 is matched by an r(false) on the same path, and every f0 by
                // an r(true).
                composer.r(true)
                composer.r(false)
            } else {
                composer.b0(-1817584351)
                // captured is a T.U0_2 whose value is a RoomInfo or null. The cast to RoomInfo?
                // accepts null, so a missing room reaches the message branch instead of throwing.
                val room = (captured as T.U0_2).value as RoomInfo?
                if (room == null) {
                    composer.b0(-1817635067)
                    // With no room, only this fixed message is drawn. The header row, the
                    // description and the leaderboard are all skipped.
                    P.E5_2.b(
                        "\u0631\u0648\u0645\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u06a9\u062f \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f \u06cc\u0627 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647 \u0627\u0633\u062a.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                        131070
                    )
                    composer.r(false)
                } else {
                    composer.b0(-1817415773)
                    val centerVertically = f0.b_2.v
                    val rowPolicy = y.i0_2.b(y.m_2.a, centerVertically, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = f0.a_2.d(composer, modifier)
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, rowLocals, setLocals)
                    if (composer.O || composer.Q() != rowKey) {
                        X1.d_2.u(rowKey, composer, rowKey, setKeyHash)
                    }
                    T.d_2.a0(composer, rowModifier, setModifier)
                    // Round 14f swatch filled from room.color. Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse, so room.color must be
                    // a valid color string such as "#FF5722".
                    y.r_2.a(
                        androidx.compose.foundation.a_2.b(
                            S0.D_2.S(androidx.compose.foundation.layout.d_2.m(modifier, 14f), F.e_2.a),
                            e3.a_2.b0(m0.O_2.c(Color.parseColor(room.color))), m0.O_2.a
                        ), composer, 0
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, 8f))
                    val titleStyle = P.k2_2.x(composer).h
                    val boldWeight = S0.E_2.s
                    P.E5_2.b(
                        room.name, null, 0L, 0L, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 196608, 0, 65502
                    )
                    // Closes the header row, so the description and the member lines below go back
                    // into the outer column.
                    composer.r(true)
                    val description = room.description
                    // isBlank treats whitespace-only text as blank. A description of "   "
                    // therefore shows the fixed placeholder instead of empty space.
                    P.E5_2.b(
                        if (description.isBlank()) "\u0628\u062f\u0648\u0646 \u062a\u0648\u0636\u06cc\u062d" else description,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                    // isPrivate picks one of two fixed labels. That label starts the member line
                    // built next.
                    val visibility = if (room.isPrivate) "\ud83d\udd12 \u062e\u0635\u0648\u0635\u06cc"
                    else "\ud83c\udf10 \u0639\u0645\u0648\u0645\u06cc"
                    // Builds the visibility label, a bullet separator, memberCount and a slash. It
                    // then passes that to A.b_2.m together with capacity and a suffix. For
                    // memberCount 3 and capacity 10, the builder holds the label, " • 3/" and then
                    // the capacity is added.
                    val membersText = A.b_2.m(
                        StringBuilder().append(visibility).append(" \u2022 ").append(room.memberCount).append("/"),
                        room.capacity, " \u0639\u0636\u0648"
                    )
                    val membersStyle = P.k2_2.x(composer).l
                    P.E5_2.b(
                        membersText, null, P.k2_2.v(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, membersStyle, composer, 0, 0, 65530
                    )
                    val manager = room.managerName
                    // Only a null managerName falls back to the fixed placeholder. A blank but
                    // non-null name is concatenated as it is.
                    val managerText = "\u0645\u062f\u06cc\u0631: " + (manager ?: "\u2014")
                    val managerStyle = P.k2_2.x(composer).l
                    P.E5_2.b(
                        managerText, null, P.k2_2.v(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, managerStyle, composer, 0, 0, 65530
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 4f))
                    P.E5_2.b(
                        "\ud83c\udfc6 \u06f5 \u0646\u0641\u0631 \u0628\u0631\u062a\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0645",
                        null, 0L, 0L, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        P.k2_2.x(composer).i, composer, 196614, 0, 65502
                    )
                    // owner is a T.U0_2 holding the leaderboard list. Each item is cast to
                    // LeaderboardEntry inside the loop, so an item of another type throws
                    // ClassCastException.
                    val leaderboard = owner as T.U0_2
                    // An empty list shows a fixed message instead of rows. The heading above it is
                    // drawn either way.
                    if ((leaderboard.value as List<*>).isEmpty()) {
                        composer.b0(-1815776555)
                        val emptyStyle = P.k2_2.x(composer).l
                        P.E5_2.b(
                            "\u0647\u0646\u0648\u0632 \u062f\u0627\u062f\u0647\u200c\u0627\u06cc \u0646\u06cc\u0633\u062a",
                            null, P.k2_2.v(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            emptyStyle, composer, 6, 0, 65530
                        )
                        composer.r(false)
                    } else {
                        composer.b0(-1815541544)
                        // take(5) keeps at most the first five entries, in the order the list
                        // holds them. No sorting happens here. A list of 8 draws rows 1 to 5, and
                        // a list of 3 draws 3 rows.
                        for (item in (leaderboard.value as List<*>).take(5)) {
                            val entry = item as LeaderboardEntry
                            val entryRowModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                            val entryPolicy = y.i0_2.b(y.m_2.a, centerVertically, composer, 48)
                            val entryKey = composer.P
                            val entryLocals = composer.n()
                            val entryModifier = f0.a_2.d(composer, entryRowModifier)
                            val entryConstructor = E0.j.b
                            if (!hasApplier) {
                                T.d_2.M()
                            }
                            composer.f0()
                            if (composer.O) {
                                composer.m(entryConstructor)
                            } else {
                                composer.o0()
                            }
                            T.d_2.a0(composer, entryPolicy, E0.j.f)
                            T.d_2.a0(composer, entryLocals, E0.j.e)
                            val entryKeyHash = E0.j.g
                            if (composer.O || composer.Q() != entryKey) {
                                X1.d_2.u(entryKey, composer, entryKey, entryKeyHash)
                            }
                            T.d_2.a0(composer, entryModifier, E0.j.d)
                            // The rank text sits in a fixed 22f-wide slot, so names in the rows
                            // below line up whatever the rank digits are.
                            val rankText = S0.x_2.c0(entry.rank)
                            val typography = P.m6_2.a
                            val rankStyle = (composer.l(typography) as P.l6_2).l
                            val entryWeight = S0.E_2.s
                            P.E5_2.b(
                                rankText, androidx.compose.foundation.layout.d_2.q(modifier, 22f), 0L, 0L, null,
                                entryWeight, null, 0L, null, Y0.i_2(3), 0L, 0, false, 0, 0, null, rankStyle, composer,
                                196656, 0, 64988
                            )
                            // A blank displayName falls back to username. If both are blank, the
                            // row shows an empty name.
                            var displayName = entry.displayName
                            if (displayName.isBlank()) {
                                displayName = entry.username
                            }
                            val nameStyle = (composer.l(typography) as P.l6_2).l
                            if (!(1.0f > 0.0)) {
                                val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero")
                                throw IllegalArgumentException(message.toString())
                            }
                            // The name takes weight 1.0 inside the row. That pushes the study-time
                            // text to the row's end whatever length the name has.
                            P.E5_2.b(
                                displayName, LayoutWeightElement(S0.D_2.X(1.0f, Float.MAX_VALUE), true), 0L, 0L, null,
                                entryWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, nameStyle, composer,
                                196608, 3120, 55260
                            )
                            // Integer division splits studySeconds into whole hours and leftover
                            // minutes, and drops any seconds. For 5430, hours = 1 and 5430 % 3600
                            // = 1830, so minutes = 30. For 7200, hours = 2 and minutes = 0. For
                            // 125, hours = 0 and minutes = 2.
                            val secondsPerHour = 3600L
                            val totalSeconds = entry.studySeconds
                            val hours = totalSeconds / secondsPerHour
                            val minutes = totalSeconds % secondsPerHour / 60
                            // Three cases. Hours and minutes both above zero show both parts.
                            // Hours alone show only hours. Otherwise only minutes are shown, so
                            // anything under 60 seconds, such as 45, shows zero minutes.
                            val durationText = if (hours > 0L && minutes > 0L) {
                                S0.x_2.e0("$hours \u0633\u0627\u0639\u062a \u0648 $minutes \u062f\u0642\u06cc\u0642\u0647")
                            } else if (hours > 0L) {
                                S0.x_2.e0("$hours \u0633\u0627\u0639\u062a")
                            } else {
                                S0.x_2.e0("$minutes \u062f\u0642\u06cc\u0642\u0647")
                            }
                            val durationStyle = (composer.l(typography) as P.l6_2).l
                            P.E5_2.b(
                                durationText, null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, durationStyle, composer, 0, 0, 65530
                            )
                            // Closes this entry's row inside the loop, so each of the up to five
                            // rows opens and closes its own layout.
                            composer.r(true)
                        }
                        // Closes, in order, the leaderboard group from 238, the room group from
                        // 162, the group from 151 and then the outer column from 107.
                        composer.r(false)
                    }
                    composer.r(false)
                }
                composer.r(false)
            }
            composer.r(true)
        }
        return Unit
    }

    /**
     * Top bar for kind 16. state is the title state, owner is a P.J0_2 color set and captured is
     * the back callback.
     */
    private fun renderTopBar(p1: Any?, p2: Any?): Any? {
        val composer = p1 as T.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            val titleState = state as T.Z_2
            val colors = owner as P.J0_2
            // The title and navigation icon are both built from ComposableContent with selectors
            // 12 and 13. The title gets the colors and the title state, and the icon gets the back
            // callback and the colors.
            val title = b0.c_2.c(374601109, ComposableContent(colors, 12, titleState), composer)
            val onBack = captured as Function0<*>
            val navigationIcon = b0.c_2.c(-98634541, ComposableContent(onBack, 13, colors), composer)
            // colors.p is passed through P.k6_2.a to P.C_2.a. The same color set therefore styles
            // both the bar and its inner title and icon content.
            P.C_2.a(title, null, navigationIcon, null, 0.0f, null, P.k6_2.a(colors.p, composer), composer, 390, 186)
        }
        return Unit
    }

    /**
     * Launcher button for kind 17. captured must be a Context, owner a d.i_2 and state a T.Z_2.
     */
    private fun renderLauncherButton(p1: Any?, p2: Any?): Any? {
        val composer = p1 as T.s_2
        if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            composer.b0(865005378)
            val context = captured as Context
            val contextChanged = composer.i(context)
            val launcher = owner as d.i_2
            // The action is rebuilt only when context or launcher changes. state is not checked,
            // so if a new state object arrives while both of those stay the same, the earlier
            // action keeps the old state.
            val changed = contextChanged or composer.i(launcher)
            var remembered = composer.Q()
            if (changed || remembered == T.n_2.a) {
                remembered = ScreenAction(context, launcher, state as T.Z_2, 23)
                composer.l0(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.r(false)
            P.k2_2.o(
                onClick, null, false, null, null, null, null, null, null, LauncherComposables.launchButtonContent,
                composer, 805306368, 510
            )
        }
        return Unit
    }

    /**
     * Dispatches on kind and casts p1 to T.s_2 in every branch. Each branch returns Unit. Kinds
     * 11, 16 and 17 return early from their render methods.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = f0.n_2.b
        val empty = T.n_2.a
        when (kind) {
            0 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Kind 0: top bar with a fixed title, a back icon from NavigationIconContent
                    // using captured, and actions from ConsultantTopBarActions. The actions get
                    // the AiConsultantViewModel in owner and the T.Z_2 in state.
                    val title = AiConsultantComposables.topBarTitle
                    val onBack = captured as Function0<*>
                    val navigationIcon = b0.c_2.c(927259554, NavigationIconContent(5, onBack), composer)
                    val expandedState = state as T.Z_2
                    val viewModel = owner as AiConsultantViewModel
                    val actions = b0.c_2.c(-951451637, ConsultantTopBarActions(viewModel, 0, expandedState), composer)
                    P.C_2.c(
                        title, null, navigationIcon, actions, 0.0f, null,
                        P.k6_2.c((composer.l(P.L0_2.a) as P.J0_2).p, composer), composer, 3462, 178
                    )
                }
            }
            // Kind 1: a button whose action depends on three inputs. It is rebuilt when the input
            // state, the FlashcardsViewModel in owner or the callback in captured reports a
            // change.
            1 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(-1847832197)
                    val inputState = state as T.U0_2
                    val stateChanged = composer.g(inputState)
                    val viewModel = owner as FlashcardsViewModel
                    val changed = stateChanged or composer.i(viewModel)
                    val onDone = captured as Function0<*>
                    val anyChanged = changed or composer.g(onDone)
                    var remembered = composer.Q()
                    if (anyChanged || remembered == empty) {
                        // state is checked as a T.U0_2 above but passed to the action as a T.Z_2.
                        // The value in state must be both, or this cast throws when the action is
                        // built.
                        val mutableState = inputState as T.Z_2
                        remembered = ScreenAction(viewModel as Any, onDone as Any, mutableState as Any, 4)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.k(
                        onClick, null, false, null, null, FlashcardsComposables.generateButtonContent, composer,
                        196608, 30
                    )
                }
            }
            // Kind 2: entry editor. It is a column padded by 10f. Its first row holds the title
            // field with weight 1.0 and a submit button. Below come the body field and a row of
            // category chips.
            2 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.k(modifier, 10f)
                    val columnPolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = f0.a_2.d(composer, padded)
                    val constructor = E0.j.b
                    val hasApplier = composer.a is T.e_2
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = E0.j.f
                    T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, columnLocals, setLocals)
                    val setKeyHash = E0.j.g
                    if (composer.O || composer.Q() != columnKey) {
                        X1.d_2.u(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, columnModifier, setModifier)
                    val centerVertically = f0.b_2.v
                    val rowPolicy = y.i0_2.b(y.m_2.a, centerVertically, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = f0.a_2.d(composer, modifier)
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, rowLocals, setLocals)
                    if (composer.O || composer.Q() != rowKey) {
                        X1.d_2.u(rowKey, composer, rowKey, setKeyHash)
                    }
                    T.d_2.a0(composer, rowModifier, setModifier)
                    // owner is the EntryDraft that supplies the current title, body and category.
                    // state is the l5.o_2 that every field and chip handler wraps.
                    val draft = owner as EntryDraft
                    val title = draft.title
                    if (!(1.0f > 0.0)) {
                        val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    val weight = S0.D_2.X(1.0f, Float.MAX_VALUE)
                    val element = LayoutWeightElement(weight, true)
                    // Title handler built from onUpdate with selector 0. It is rebuilt only when
                    // onUpdate changes or Q() returns empty.
                    composer.b0(-2072584194)
                    val onUpdate = state as l5.o_2
                    val titleUpdateChanged = composer.g(onUpdate)
                    var titleHandler = composer.Q()
                    if (titleUpdateChanged || titleHandler == empty) {
                        titleHandler = DraftFieldUpdater(onUpdate, 0)
                        composer.l0(titleHandler)
                    }
                    val onTitleChange = titleHandler as (String) -> Unit
                    composer.r(false)
                    P.w3_2.b(
                        title, onTitleChange, element, false, false, null, EntryComposables.titleLabel, null, null,
                        null, null, null, null, false, null, null, null, false, 3, 1, null, null, null, composer,
                        1572864, 905969664, 0, 7602104
                    )
                    val submitContent = EntryComposables.submitButtonContent
                    // captured is used as the submit click directly. It is not wrapped or stored
                    // through l0, so a new callback takes effect on the next call.
                    P.k2_2.k(captured as () -> Unit, null, false, null, null, submitContent, composer, 196608, 30)
                    composer.r(true)
                    val bodyModifier = A.b_2.f(modifier, 6f, composer, modifier, 1.0f)
                    composer.b0(-538983425)
                    val bodyUpdateChanged = composer.g(onUpdate)
                    var bodyHandler = composer.Q()
                    if (bodyUpdateChanged || bodyHandler == empty) {
                        // The body handler differs from the title handler only in its selector, 1
                        // instead of 0. Both rebuild on the same onUpdate check.
                        bodyHandler = DraftFieldUpdater(onUpdate, 1)
                        composer.l0(bodyHandler)
                    }
                    val onBodyChange = bodyHandler as (String) -> Unit
                    composer.r(false)
                    val bodyLabel = EntryComposables.bodyLabel
                    P.w3_2.b(
                        draft.body, onBodyChange, bodyModifier, false, false, null, bodyLabel, null, null, null, null,
                        null, null, false, null, null, null, false, 4, 1, null, null, null, composer, 1573248,
                        905969664, 0, 7602104
                    )
                    val gap = 8f
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, gap))
                    // Chip row with 8f spacing. It uses its own alignment, not the center-vertical
                    // one of the title row.
                    val chipsPolicy = y.i0_2.b(y.m_2.g(gap), f0.b_2.u, composer, 6)
                    val chipsKey = composer.P
                    val chipsLocals = composer.n()
                    val chipsModifier = f0.a_2.d(composer, modifier)
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, chipsPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, chipsLocals, setLocals)
                    if (composer.O || composer.Q() != chipsKey) {
                        X1.d_2.u(chipsKey, composer, chipsKey, setKeyHash)
                    }
                    T.d_2.a0(composer, chipsModifier, setModifier)
                    composer.b0(-2072546219)
                    // One chip per EntryCategory entry, in declaration order. A chip is selected
                    // when draft.category equals the entry's name. A category string that matches
                    // no entry leaves every chip unselected.
                    for (category in EntryCategory.entries) {
                        val name = category.name
                        val selected = draft.category == name
                        composer.b0(864533093)
                        // Each chip's click action is rebuilt when onUpdate or that chip's
                        // category changes. It wraps both in ClickAction with selector 12.
                        val changed = composer.g(onUpdate) or composer.g(category)
                        var remembered = composer.Q()
                        if (changed || remembered == empty) {
                            remembered = ClickAction(onUpdate, 12, category)
                            composer.l0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.r(false)
                        P.z0_2.c(
                            selected, onClick, b0.c_2.c(-1742054666, CategoryChipLabel(category, 3), composer), null,
                            false, null, null, null, null, null, null, null, composer, 384, 0, 4088
                        )
                    }
                    A.b_2.r(composer, false, true, true)
                }
            }
            // Kind 3: confirm button. Only onConfirm is checked for changes. The dialog and draft
            // states in owner and state are read only when the action is first built or onConfirm
            // changes, so replacing them alone keeps the old ones in the action.
            3 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(1689149310)
                    val onConfirm = captured as Function0<*>
                    val confirmChanged = composer.g(onConfirm)
                    var remembered = composer.Q()
                    if (confirmChanged || remembered == empty) {
                        val dialogState = owner as T.Z_2
                        val draftState = state as T.Z_2
                        remembered = ConfirmAction(onConfirm, dialogState, draftState, 1)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.o(
                        onClick, null, false, null, null, null, null, null, null, EntryComposables.confirmButtonContent,
                        composer, 805306368, 510
                    )
                }
            }
            // Kind 4: button whose action wraps the u0.a_2 in captured, the NotesViewModel in
            // owner and the T.Z_2 in state. It is rebuilt when either of the first two changes.
            4 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(376356566)
                    val service = captured as u0.a_2
                    val serviceChanged = composer.i(service)
                    val viewModel = owner as NotesViewModel
                    val changed = serviceChanged or composer.i(viewModel)
                    var remembered = composer.Q()
                    if (changed || remembered == empty) {
                        val dialogState = state as T.Z_2
                        remembered = ScreenAction(service, viewModel, dialogState, 8)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.o(
                        onClick, null, false, null, null, null, null, null, null, NotesComposables.clearButtonContent,
                        composer, 805306368, 510
                    )
                }
            }
            // Kind 5: like kind 4, but captured is the NotesViewModel and owner is the NoteItem.
            // The note is compared with g and the view model with i.
            5 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(969622503)
                    val viewModel = captured as NotesViewModel
                    val viewModelChanged = composer.i(viewModel)
                    val note = owner as NoteItem
                    val changed = viewModelChanged or composer.g(note)
                    var remembered = composer.Q()
                    if (changed || remembered == empty) {
                        val dialogState = state as T.Z_2
                        remembered = ScreenAction(viewModel, note, dialogState, 9)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.o(
                        onClick, null, false, null, null, null, null, null, null, NotesComposables.askButtonContent,
                        composer, 805306368, 510
                    )
                }
            }
            // Kind 6: same shape as kind 1, with a NotesViewModel in owner and a different action
            // selector.
            6 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(969298960)
                    val inputState = state as T.U0_2
                    val stateChanged = composer.g(inputState)
                    val viewModel = owner as NotesViewModel
                    val changed = stateChanged or composer.i(viewModel)
                    val onDone = captured as Function0<*>
                    val anyChanged = changed or composer.g(onDone)
                    var remembered = composer.Q()
                    if (anyChanged || remembered == empty) {
                        val mutableState = inputState as T.Z_2
                        remembered = ScreenAction(viewModel as Any, onDone as Any, mutableState as Any, 10)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.k(
                        onClick, null, false, null, null, NotesComposables.submitButtonContent, composer, 196608, 30
                    )
                }
            }
            // Kind 7: draws the add button only when the mode state's value is a NotesListMode and
            // the NotesUiState in state is not selecting. Otherwise the branch emits nothing.
            7 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val modeState = captured as T.Z_2
                    if (modeState.value is NotesListMode && !((state as T.U0_2).value as NotesUiState).isSelecting) {
                        composer.b0(376184433)
                        var remembered = composer.Q()
                        // The toggle action is built only when Q() returns empty, with no change
                        // check. It keeps the toggle and mode states it first received for as long
                        // as that value is reused.
                        if (remembered == empty) {
                            val toggleState = owner as T.Z_2
                            remembered = StateToggleAction(toggleState, modeState, 8)
                            composer.l0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.r(false)
                        P.O1_2.a(
                            onClick, null, null, (composer.l(P.L0_2.a) as P.J0_2).a, 0L, null, null,
                            NotesComposables.addButtonIcon, composer, 12582918, 118
                        )
                    }
                }
            }
            // Kind 8: button acting on the JoinRequest in owner through the RoomViewModel in
            // captured. It is rebuilt when either changes.
            8 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(-1414693210)
                    val viewModel = captured as RoomViewModel
                    val viewModelChanged = composer.i(viewModel)
                    val request = owner as JoinRequest
                    val changed = viewModelChanged or composer.g(request)
                    var remembered = composer.Q()
                    if (changed || remembered == empty) {
                        val dialogState = state as T.Z_2
                        remembered = ScreenAction(viewModel, request, dialogState, 14)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.o(
                        onClick, null, false, null, null, null, null, null, null, RoomComposables.requestButtonContent,
                        composer, 805306368, 510
                    )
                }
            }
            // Kind 9 is the branch built by the constructor that fixes kind 9. The RoomViewModel
            // in owner and the callback in captured decide rebuilding.
            9 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(-1414633974)
                    val viewModel = owner as RoomViewModel
                    val viewModelChanged = composer.i(viewModel)
                    val callback = captured as Function0<*>
                    val changed = viewModelChanged or composer.g(callback)
                    var remembered = composer.Q()
                    if (changed || remembered == empty) {
                        val dialogState = state as T.Z_2
                        remembered = ScreenAction(viewModel, callback, dialogState, 15)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.o(
                        onClick, null, false, null, null, null, null, null, null, RoomComposables.actionButtonContent,
                        composer, 805306368, 510
                    )
                }
            }
            // Kind 10: same shape as kind 8, but the RoomMember is in captured and the
            // RoomViewModel in owner.
            10 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(-1414601133)
                    val member = captured as RoomMember
                    val memberChanged = composer.g(member)
                    val viewModel = owner as RoomViewModel
                    val changed = memberChanged or composer.i(viewModel)
                    var remembered = composer.Q()
                    if (changed || remembered == empty) {
                        val dialogState = state as T.Z_2
                        remembered = ScreenAction(member, viewModel, dialogState, 16)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.o(
                        onClick, null, false, null, null, null, null, null, null, RoomComposables.memberButtonContent,
                        composer, 805306368, 510
                    )
                }
            }
            11 -> return renderRoomDetails(p1, p2)
            // Kind 12: owner is checked as a P.g6_2 and then cast to P.h6_2 when the action is
            // built. The value must be both types.
            12 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(258156981)
                    val onResult = captured as Function1<*, *>
                    val resultChanged = composer.g(onResult)
                    val snackbar = owner as P.g6_2
                    val changed = resultChanged or composer.i(snackbar)
                    var remembered = composer.Q()
                    if (changed || remembered == empty) {
                        val dialogState = state as T.Z_2
                        val snackbarImpl = snackbar as P.h6_2
                        remembered = ScreenAction(onResult, snackbarImpl, dialogState, 19)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.o(
                        onClick, null, false, null, null, null, null, null, null, DialogComposables.dismissButtonContent,
                        composer, 805306368, 510
                    )
                }
            }
            // Kind 13: owner is checked as a List but cast to ArrayList when the action is built.
            // Any other List implementation throws ClassCastException at that point.
            13 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(-668375485)
                    val onResult = captured as Function1<*, *>
                    val resultChanged = composer.g(onResult)
                    val items = owner as List<*>
                    val changed = resultChanged or composer.i(items)
                    var remembered = composer.Q()
                    if (changed || remembered == empty) {
                        val dialogState = state as T.Z_2
                        val itemList = items as ArrayList<*>
                        remembered = ScreenAction(onResult, itemList, dialogState, 20)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.b(
                        onClick, null, false, null, null, null, null, null, null,
                        SettingsComposables.confirmButtonContent, composer, 805306368, 510
                    )
                }
            }
            // Kind 14: scrolling form column with 12f spacing. It holds a name field, an icon
            // picker, a color picker and a row previewing the chosen color.
            14 -> {
                val composer = p1 as T.s_2
                if ((3 and (p2 as Number).toInt()) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val scrollModifier = S0.s_2.N0(modifier, S0.s_2.G0(composer))
                    val columnPolicy = y.u_2.a(y.m_2.g(12f), f0.b_2.x, composer, 6)
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = f0.a_2.d(composer, scrollModifier)
                    val constructor = E0.j.b
                    val hasApplier = composer.a is T.e_2
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = E0.j.f
                    T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, columnLocals, setLocals)
                    val setKeyHash = E0.j.g
                    if (composer.O || composer.Q() != columnKey) {
                        X1.d_2.u(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, columnModifier, setModifier)
                    val nameState = captured as T.Z_2
                    val name = nameState.value as String
                    val fieldModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    composer.b0(998343922)
                    // Like the icon and color handlers below, the name handler is built only when
                    // Q() returns empty. The first nameState it receives stays bound to it.
                    var nameHandler = composer.Q()
                    if (nameHandler == empty) {
                        nameHandler = StateUpdater(nameState, 4)
                        composer.l0(nameHandler)
                    }
                    val onNameChange = nameHandler as (String) -> Unit
                    composer.r(false)
                    // The trailing icon is ClearFieldIcon built from the same nameState, so the
                    // clear action and the text field share one state.
                    P.w3_2.b(
                        name, onNameChange, fieldModifier, false, false, null, SettingsComposables.nameFieldLabel, null,
                        null, null, null, null, b0.c_2.c(-816881135, ClearFieldIcon(nameState, 7), composer), false,
                        null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12583296, 0, 8253368
                    )
                    val typography = P.m6_2.a
                    P.E5_2.b(
                        "\u0622\u06cc\u06a9\u0648\u0646", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, (composer.l(typography) as P.l6_2).m, composer, 6, 0, 65534
                    )
                    val gap = 8f
                    val iconSpacing = y.m_2.g(gap)
                    composer.b0(998367486)
                    var iconHandler = composer.Q()
                    if (iconHandler == empty) {
                        // owner supplies the icon state. StateUpdater with selector 5 produces the
                        // item builder passed to S3.g_2.e for the icon row.
                        val iconState = owner as T.Z_2
                        iconHandler = StateUpdater(iconState, 5)
                        composer.l0(iconHandler)
                    }
                    val iconItems = iconHandler as Function1<*, *>
                    composer.r(false)
                    S3.g_2.e(null, null, null, false, iconSpacing, null, null, false, iconItems, composer, 100687872, 239)
                    P.E5_2.b(
                        "\u0631\u0646\u06af", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typography) as P.l6_2).m, composer, 6, 0, 65534
                    )
                    val colorSpacing = y.m_2.g(gap)
                    composer.b0(998385909)
                    var colorHandler = composer.Q()
                    // colorState is read here both for the color handler and, further down, for
                    // the preview swatch. Both therefore follow the same state object.
                    val colorState = state as T.Z_2
                    if (colorHandler == empty) {
                        colorHandler = StateUpdater(colorState, 6)
                        composer.l0(colorHandler)
                    }
                    val colorItems = colorHandler as Function1<*, *>
                    composer.r(false)
                    S3.g_2.e(null, null, null, false, colorSpacing, null, null, false, colorItems, composer, 100687872, 239)
                    val centerVertically = f0.b_2.v
                    val rowPolicy = y.i0_2.b(y.m_2.a, centerVertically, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = f0.a_2.d(composer, modifier)
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, rowLocals, setLocals)
                    if (composer.O || composer.Q() != rowKey) {
                        X1.d_2.u(rowKey, composer, rowKey, setKeyHash)
                    }
                    T.d_2.a0(composer, rowModifier, setModifier)
                    // Round 20f swatch. colorState.value must be a Number, and its toLong value is
                    // passed to m0.O_2.d to fill it.
                    y.r_2.a(
                        androidx.compose.foundation.a_2.b(
                            S0.D_2.S(androidx.compose.foundation.layout.d_2.m(modifier, 20f), F.e_2.a),
                            m0.O_2.d((colorState.value as Number).toLong()), m0.O_2.a
                        ), composer, 0
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, gap))
                    val labelStyle = (composer.l(typography) as P.l6_2).l
                    P.E5_2.b(
                        "\u0631\u0646\u06af \u0627\u0646\u062a\u062e\u0627\u0628\u200c\u0634\u062f\u0647", null,
                        (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composer, 6, 0, 65530
                    )
                    // Closes the preview row and then the form column, matching the two f0 calls
                    // at 866 and 794.
                    composer.r(true)
                    composer.r(true)
                }
            }
            // Kind 15: one tab per Pair in captured, with the icon from first and the label from
            // second. A non-Pair item, or parts of other types, throw ClassCastException.
            15 -> {
                val composer = p1 as T.s_2
                if ((3 and (p2 as Number).toInt()) == 2 && composer.G()) {
                    composer.V()
                } else {
                    (captured as List<*>).forEachIndexed { index, item ->
                        val tab = item as Pair<*, *>
                        val icon = tab.first as s0.e_2
                        val label = tab.second as String
                        val selectedState = state as T.U0_2
                        // A tab is selected when SubjectsScreenState.selectedTabIndex on state
                        // returns its index. For example, an index of 1 marks only the second tab.
                        val selected = SubjectsScreenState.selectedTabIndex(selectedState) == index
                        composer.b0(-1310040813)
                        val viewModel = owner as SubjectsRoutinesViewModel
                        // Each tab's action is rebuilt when the SubjectsRoutinesViewModel or the
                        // tab's index changes. It is built as TabSelectAction with selector 2.
                        val changed = composer.i(viewModel) or composer.e(index)
                        var remembered = composer.Q()
                        if (changed || remembered == empty) {
                            remembered = TabSelectAction(index, 2, viewModel)
                            composer.l0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.r(false)
                        // state is read as a T.U0_2 for the selection check and cast to T.Z_2 for
                        // the title and icon content. It must be both.
                        val tabState = selectedState as T.Z_2
                        P.q5_2.b(
                            selected, onClick, null, false,
                            b0.c_2.c(-311018918, TabTitleContent(index, tabState, label), composer),
                            b0.c_2.c(1516480121, TabIconContent(icon, label, index, tabState), composer), 0L, 0L,
                            null, composer, 221184, 460
                        )
                    }
                }
            }
            16 -> return renderTopBar(p1, p2)
            17 -> return renderLauncherButton(p1, p2)
            // Kind 18: passes captured as P.J0_2, owner as P.l6_2 and state as b0.b_2 straight to
            // P.Z1_2.a, with nothing stored through l0.
            18 -> {
                val composer = p1 as T.s_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val content = state as b0.b_2
                    P.Z1_2.a(captured as P.J0_2, null, owner as P.l6_2, content, composer, 0)
                }
            }
            else -> {
                val composer = p1 as T.s_2
                if ((3 and (p2 as Number).toInt()) == 2 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(-1562005600)
                    var remembered = composer.Q()
                    val activity = owner as MainActivity
                    // The settings source is built only when Q() returns empty. It comes from the
                    // activity's userSettingsDao, a query for the row with id 1, the user_settings
                    // table list and UserSettingsQuery. After that, the stored value is reused for
                    // every later call.
                    if (remembered == empty) {
                        val dao = activity.userSettingsDao
                        val query = a2.w_2.a("SELECT * FROM user_settings WHERE id = 1", 0)
                        val tables = arrayOf("user_settings")
                        val callable = UserSettingsQuery(dao, query, 0)
                        val flow = S0.K_2.S(dao.database as a2.s_2, tables, callable)
                        val settingsFlow = B2.q_2(flow, 25)
                        composer.l0(settingsFlow)
                        remembered = settingsFlow
                    }
                    val settingsSource = remembered as I6.h_2
                    composer.r(false)
                    // UserSettingsEntity(0) is passed together with the source, the lifecycle
                    // value from lifecycleOwner.i(), STARTED and b5.j.l to app.ui.screens2.B_2.r.
                    // The value it returns is read as the current settings.
                    val initial = UserSettingsEntity(0)
                    val lifecycleOwner = composer.l(N1.f_2.a) as androidx.lifecycle.t_2
                    val minActiveState = androidx.lifecycle.o_2.STARTED
                    val effectContext = b5.j.l
                    val settings = app.ui.screens2.B_2.r(
                        settingsSource, initial, lifecycleOwner.i(), minActiveState, effectContext, composer, 0
                    ).value as UserSettingsEntity
                    composer.b0(-1561984066)
                    val syncState = captured as T.Z_2
                    val syncChanged = composer.g(syncState)
                    var syncEffect = composer.Q()
                    // The sync effect is rebuilt when syncState changes, and it is cast to T.h0_2
                    // when built. T.d_2.f then receives it with the key Unit.
                    if (syncChanged || syncEffect == empty) {
                        val stateImpl = syncState as T.h0_2
                        syncEffect = StateSyncEffect(stateImpl, null)
                        composer.l0(syncEffect)
                    }
                    val syncBlock = syncEffect as Function2<*, *, *>
                    composer.r(false)
                    T.d_2.f(composer, Unit, syncBlock)
                    val contract = J1.z_2(4)
                    composer.b0(-1561967874)
                    var resultHandler = composer.Q()
                    // ResultCallback(14) is built only once. It is combined with the contract from
                    // J1.z_2(4) in S3.g_2.I to produce the launcher passed to the settings effect.
                    if (resultHandler == empty) {
                        resultHandler = ResultCallback(14)
                        composer.l0(resultHandler)
                    }
                    val onResult = resultHandler as Function1<*, *>
                    composer.r(false)
                    val launcher = S3.g_2.I(contract, onResult, composer, 48)
                    composer.b0(-1561965961)
                    // The settings effect is rebuilt when settings, activity or launcher changes.
                    // SettingsEffect receives all three, plus null.
                    val changed = composer.g(settings) or composer.i(activity) or composer.i(launcher)
                    var settingsEffect = composer.Q()
                    if (changed || settingsEffect == empty) {
                        settingsEffect = SettingsEffect(settings, activity, launcher, null)
                        composer.l0(settingsEffect)
                    }
                    val settingsBlock = settingsEffect as Function2<*, *, *>
                    composer.r(false)
                    T.d_2.f(composer, Unit, settingsBlock)
                    // darkMode, accentColor, fontScale and fontName from the current settings all
                    // go to appTheme. The app content inside is built from AppContent with
                    // selector 16 and the SharedPreferences in state.
                    val darkMode = settings.darkMode
                    val preferences = state as SharedPreferences
                    val content = b0.c_2.c(1431619145, AppContent(16, preferences), composer)
                    ThemeComposables.appTheme(
                        darkMode, false, settings.accentColor, settings.fontScale, settings.fontName, content, composer,
                        196608
                    )
                }
            }
        }
        // Shared exit for every branch handled inside the when. Kinds 11, 16 and 17 have already
        // returned the Unit from their render methods.
        return Unit
    }
}
