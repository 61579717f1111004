/*
 * Draws one of many small UI fragments, chosen by an integer kind, from a single payload object.
 * Each call to j treats state as the composer, reads item as a flag number when the branch needs
 * it, and casts payload to the type that branch expects. Two branches build a vector icon on first
 * use, store it in a static field (w0.c_2.w or u2.c_2.l), and reuse it on later calls. Layout
 * branches open nested nodes with composer.f0() and close each one with composer.r(true),
 * innermost first. Every path returns X4.A_2.a.
 */
package app.ui

import P.E5_2
import P.V1_2
import P.k2_2
import P.l6_2
import P.m6_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.presentation.jobs.AiConsultantUiState
import app.presentation.jobs.AppUpdateUiState
import app.presentation.jobs.ChatMessage
import app.presentation.jobs.ChatRole
import app.presentation.jobs.DownloadPhase
import app.presentation.jobs.FlashcardsUiState
import app.presentation.jobs.NoteItem
import app.presentation.jobs.PendingPaidCreate
import app.stats.ui.AppHelpers
import app.study.model.AcademicTask
import app.study.model.FilterSpec
import app.study.model.Flashcard
import app.study.model.ProductivityStats
import app.study.model.RoomLeaderboardEntry
import app.study.model.Routine
import app.study.model.RoutinePlanStats
import app.study.model.Subject
import app.study.model.TrendLine
import app.theme.AppColors
import app.theme.ThemeColors
import app.ui.screens.AiConsultantComposablesKt
import app.ui.screens.FaqItem
import app.ui.screens.FaqSection
import app.ui.screens.PagingRefreshAction
import app.ui.screens.RoomScreenActions
import app.ui.screens.RoomScreenComposables
import app.ui.screens.SharedComposables
import app.ui.support.DigitFormatter
import com.solbetro.app.presentation.viewmodel.RoomViewModel

/**
 * kind picks the branch in j: values 0 to 17 each have their own case, and any other value,
 * negative ones included, goes to the divider-and-content case. payload carries the data for that
 * case. Its runtime type must match the branch's cast, or j throws ClassCastException. Several
 * cases cast to a nullable type, so a null payload is allowed there and picks the other label. The
 * last case needs payload to be another l5.o_2, so instances can wrap one another.
 */
@Suppress("UNCHECKED_CAST")
class SessionContentLambda(
    val kind: Int,
    val payload: Any?
) : l5.o_2<Any?, Any?, Any?, Any?> {

    // Session statistics card content
    private fun buildStatsCard(scope: Any?, state: Any?, item: Any?): Any? {
        // Kind 15 routes here. state is always cast to T.s_2, so passing any other object fails at
        // once.
        val composer = state as T.s_2
        // item must be a Number. Only its bits under mask 0x11 are checked: a masked value of 16
        // together with composer.G() returning true takes the short path, and any other value
        // draws the card.
        val changed = (item as Number).toInt()
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            // The speed icon is built once, stored in the static w0.c_2.w, and reused. Later
            // calls, from this instance or any other, skip the path building.
            var speedIcon = w0.c_2.w
            if (speedIcon == null) {
                // Creates the vector builder named "Filled.Speed" with 24-unit size and viewport.
                // Its flag is false, unlike the sort icon in kind 9, which passes true.
                val builder = s0.d_2("Filled.Speed", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = m0.W_2(m0.u_2.b)
                val path = T.T0_2(4, false)
                path.o(20.38f, 8.57f)
                path.n(-1.23f, 1.85f)
                path.f(8.0f, 8.0f, -0.22f, 7.58f, true)
                path.m(5.07f, 18.0f)
                // nodes is the path's own list, so the two s0.h_2 arc nodes added directly between
                // the path calls land in drawing order with the other segments.
                val nodes = path.a
                nodes.add(s0.h_2(8.0f, 8.0f, 0.0f, false, true, 15.58f, 6.85f))
                path.n(1.85f, -1.23f)
                nodes.add(s0.h_2(10.0f, 10.0f, 0.0f, false, false, 3.35f, 19.0f))
                path.f(2.0f, 2.0f, 1.72f, 1.0f, false)
                path.l(13.85f)
                path.f(2.0f, 2.0f, 1.74f, -1.0f, false)
                path.f(10.0f, 10.0f, -0.27f, -10.44f, false)
                path.h()
                path.o(10.59f, 15.41f)
                path.f(2.0f, 2.0f, 2.83f, 0.0f, false)
                path.n(5.66f, -8.49f)
                path.n(-8.49f, 5.66f)
                path.f(2.0f, 2.0f, 0.0f, 2.83f, false)
                path.h()
                // The finished node list and the fill from m0.W_2 go into the builder before
                // builder.b() is called. Building first would leave the icon without this path.
                s0.d_2.a(builder, nodes, 0, fill)
                val built = builder.b()
                // Writing the result back to the static field is what makes the null check above
                // skip the build next time.
                w0.c_2.w = built
                speedIcon = built
            }
            // Tile header with a fixed title, the cached icon and the accent color from
            // ThemeColors.accentColor. A 10f spacer then separates it from the rows.
            AppHelpers.StatsTile("\u0628\u0647\u0631\u0647\u200c\u0648\u0631\u06cc", speedIcon, ThemeColors.accentColor(composer), composer, 6)
            val baseModifier = f0.n_2.b
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 10f))
            // payload must be ProductivityStats in this case. Every row below reads from this one
            // object.
            val stats = payload as ProductivityStats
            // The four count rows share one pattern: the count goes through
            // DigitFormatter.formatCount, then the same fixed suffix is appended. A
            // completedSessions value of 7 gives formatCount(7) followed by that suffix.
            AppHelpers.StatRow("\u062c\u0644\u0633\u0627\u062a \u06a9\u0627\u0645\u0644",
                DigitFormatter.formatCount(stats.completedSessions) + " \u062c\u0644\u0633\u0647", null, composer, 6, 4)
            AppHelpers.StatRow("\u062c\u0644\u0633\u0627\u062a \u0646\u06cc\u0645\u0647\u200c\u06a9\u0627\u0631\u0647",
                DigitFormatter.formatCount(stats.partialSessions) + " \u062c\u0644\u0633\u0647", null, composer, 6, 4)
            AppHelpers.StatRow("\u062c\u0644\u0633\u0647\u0654 \u0628\u0644\u0646\u062f (\u2265 \u06f2\u06f5 \u062f\u0642\u06cc\u0642\u0647)",
                DigitFormatter.formatCount(stats.longSessions) + " \u062c\u0644\u0633\u0647", null, composer, 6, 4)
            AppHelpers.StatRow("\u062c\u0644\u0633\u0647\u0654 \u06a9\u0648\u062a\u0627\u0647 (< \u06f2\u06f5 \u062f\u0642\u06cc\u0642\u0647)",
                DigitFormatter.formatCount(stats.shortSessions) + " \u062c\u0644\u0633\u0647", null, composer, 6, 4)
            // The completion rate is the only row without the count suffix. It uses
            // AppHelpers.formatPercent on completionRate as given.
            AppHelpers.StatRow("\u0646\u0631\u062e \u062a\u06a9\u0645\u06cc\u0644", AppHelpers.formatPercent(stats.completionRate), null, composer, 6, 4)
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 4f))
            // The caption style and color are read from the composer just before the closing note.
            // A 4f spacer sits between the last row and the note.
            val captionStyle = (composer.l(m6_2.a) as l6_2).o
            E5_2.b("\u0641\u0642\u0637 \u062c\u0644\u0633\u0627\u062a \u0645\u0637\u0627\u0644\u0639\u0647\u0654 \u062a\u0627\u06cc\u0645\u0631\u06cc \u2014 \u0645\u0631\u0648\u0631 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u062c\u0645\u0639\u06cc\u062a\u0650 \u062c\u062f\u0627\u06af\u0627\u0646\u0647 \u062f\u0627\u0631\u062f. \u0634\u0645\u0627\u0631\u0634\u200c\u0647\u0627 \u0627\u0632 \u0627\u0628\u062a\u062f\u0627 \u062a\u0627 \u0627\u0645\u0631\u0648\u0632 \u0627\u0633\u062a.",
                null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                captionStyle, composer, 6, 0, 65530)
        }
        // The card returns the same X4.A_2.a as the short path, so callers cannot tell from the
        // result which path ran.
        return X4.A_2.a
    }

    // Add/save button label
    private fun buildSaveButton(scope: Any?, state: Any?, item: Any?): Any? {
        // Kind 17 routes here. It follows the same label pattern as kinds 2 and 16, but for an
        // AcademicTask payload.
        val composer = state as T.s_2
        val changed = (item as Number).toInt()
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            // A null AcademicTask picks the first label, and any non-null task picks the second.
            // The cast is nullable, so null is accepted, but a non-null payload of another type
            // throws.
            E5_2.b(if ((payload as AcademicTask?) == null) "\u0627\u0641\u0632\u0648\u062f\u0646" else "\u0630\u062e\u06cc\u0631\u0647", null,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
        return X4.A_2.a
    }

    /**
     * Dispatches on kind. Most cases first test the 0x11 bits of item together with composer.G(),
     * and call only composer.V() when they allow it. Kinds 3 and the final branch never read item,
     * so they emit every time.
     */
    override fun j(scope: Any?, state: Any?, item: Any?): Any? {
        // saveLabel holds the same escaped text that kinds 2, 16 and 17 show for a non-null
        // payload. Only kind 5 reads it.
        val saveLabel = "\u0630\u062e\u06cc\u0631\u0647"
        // baseModifier is the starting modifier that every branch extends with padding, size or
        // spacing calls.
        val baseModifier = f0.n_2.b
        val unit = X4.A_2.a
        return when (kind) {
            // Update prompt: text button label depending on the download phase
            0 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // Only DownloadPhase.Available selects the first label. Every other phase,
                    // whatever its value, selects the second.
                    E5_2.b(if ((payload as AppUpdateUiState).phase == DownloadPhase.Available) "\u0628\u0639\u062f\u0627\u064b"
                        else "\u0628\u0633\u062a\u0646", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }

            // Streaming model reply, or a typing indicator while it is blank
            1 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // payload must be AiConsultantUiState. The branch looks only at streamingText
                    // and ignores the rest of the state.
                    val uiState = payload as AiConsultantUiState
                    // When C6.l_2.l0 returns false for the text, the bubble branch runs, and when
                    // it returns true, the indicator runs. The two branches open groups with
                    // different keys and each closes its own group with composer.r(false).
                    if (!C6.l_2.l0(uiState.streamingText)) {
                        composer.b0(1589272665)
                        // A new ChatMessage with role MODEL is built on each pass from the current
                        // streamingText, so the bubble always shows the latest text.
                        AiConsultantComposablesKt.ChatMessageBubble(ChatMessage(ChatRole.MODEL, uiState.streamingText, null, 12), true, composer, 48, 0)
                        composer.r(false)
                    } else {
                        composer.b0(1589398463)
                        AiConsultantComposablesKt.TypingIndicator(0, composer)
                        composer.r(false)
                    }
                }
                unit
            }

            // Add/save button label
            2 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // The same null-or-not choice as kinds 16 and 17, here for a nullable Routine.
                    // A null payload picks the first label.
                    E5_2.b(if ((payload as Routine?) == null) "\u0627\u0641\u0632\u0648\u062f\u0646"
                        else "\u0630\u062e\u06cc\u0631\u0647", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }

            // Expanded FAQ answer
            3 -> {
                // Unlike the other label cases, this one does not check the item flags. It emits
                // the answer text on every call, and item may be anything.
                val composer = state as T.s_2
                val answer = (payload as FaqItem).answer
                val style = (composer.l(m6_2.a) as l6_2).k
                val color = (composer.l(P.L0_2.a) as P.J0_2).s
                val padding = 16f
                // The padding call gets 16f in three places and 0.0f in the second, so the answer
                // has no gap on that side but 16f on the others.
                E5_2.b(answer, androidx.compose.foundation.layout.a_2.o(baseModifier, padding, 0.0f, padding, padding, 2), color, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                unit
            }

            // FAQ section header
            4 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // payload must be FaqSection. Only its title is shown, with the typography
                    // field h and color field a from the composer.
                    val title = (payload as FaqSection).title
                    val style = (composer.l(m6_2.a) as l6_2).h
                    val weight = S0.E_2.t
                    val color = (composer.l(P.L0_2.a) as P.J0_2).a
                    // The padding call receives 8f and 2f as its second and fourth values, with
                    // zeros elsewhere. The final argument, 5, goes with that pattern of set
                    // values.
                    E5_2.b(title, androidx.compose.foundation.layout.a_2.o(f0.n_2.b, 0.0f, 8f, 0.0f, 2f, 5), color, 0L,
                        null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196656, 0, 65496)
                }
                unit
            }

            // Icon and save label
            5 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // The icon from u2.c_2.Y() is followed by a 6f horizontal spacer and then the
                    // label, so the label always sits after the icon.
                    V1_2.a(u2.c_2.Y(), null, null, 0L, composer, 48, 12)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, 6f))
                    // The test is inverted compared with kinds 2 and 16: a non-null Flashcard
                    // shows the longer label, and a null one shows saveLabel.
                    E5_2.b(if ((payload as Flashcard?) != null)
                        "\u0630\u062e\u06cc\u0631\u0647 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a" else saveLabel, null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                }
                unit
            }

            // Flashcard review summary card
            6 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // The card row fills the width through d_2.e with 1.0f, then gets 16f padding
                    // on all sides through a_2.k.
                    val cardModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.e(baseModifier,
                        1.0f), 16f)
                    val verticalCenter = f0.b_2.v
                    // The row's measure policy, key hash, locals and modifier are all read before
                    // the node is opened. The setters below then apply exactly these values.
                    val rowPolicy = y.i0_2.b(y.m_2.a, verticalCenter, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = f0.a_2.d(composer, cardModifier)
                    val nodeFactory = E0.j.b
                    val hasUiApplier = composer.a is T.e_2
                    // hasUiApplier is computed once and reused for the inner column, so both nodes
                    // use the same check on composer.a.
                    if (!hasUiApplier) {
                        T.d_2.M()
                    }
                    // When composer.O is true, a new node is created from nodeFactory. Otherwise
                    // composer.o0() is called instead. Either way, the setters below run next.
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = E0.j.f
                    T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, rowLocals, setLocals)
                    val setKeyHash = E0.j.g
                    // The key hash setter runs only while inserting, or when composer.Q() differs
                    // from the hash read earlier, so an unchanged key is not written again.
                    if (composer.O || composer.Q() != rowKeyHash) {
                        X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, rowModifier, setModifier)
                    if (!(1.0f > 0.0)) {
                        val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // The weight element with value 1.0f lets the text column take the width the
                    // trailing icon leaves free in the row.
                    val weightElement = LayoutWeightElement(S0.D_2.X(1.0f, Float.MAX_VALUE), true)
                    // The column's node is opened inside the row's node, so its contents stay
                    // nested until the first composer.r(true) below.
                    val columnPolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = f0.a_2.d(composer, weightElement)
                    if (!hasUiApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, columnLocals, setLocals)
                    if (composer.O || composer.Q() != columnKeyHash) {
                        X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, columnModifier, setModifier)
                    val localTypography = m6_2.a
                    val titleStyle = (composer.l(localTypography) as l6_2).i
                    E5_2.b("\u0645\u0631\u0648\u0631 \u0627\u0645\u0631\u0648\u0632", null, 0L, 0L, null, S0.E_2.s,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65502)
                    // payload must be FlashcardsUiState. The due count is turned into a string and
                    // a fixed suffix is appended, then the whole string goes through
                    // localizeDigits. A dueCount of 12 starts the raw text with "12".
                    val dueText = DigitFormatter.localizeDigits("${(payload as FlashcardsUiState).dueCount}" +
                        " \u06a9\u0627\u0631\u062a \u0622\u0645\u0627\u062f\u0647\u0654 \u0645\u0631\u0648\u0631")
                    val bodyStyle = (composer.l(localTypography) as l6_2).l
                    val localColors = P.L0_2.a
                    E5_2.b(dueText, null, (composer.l(localColors) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, bodyStyle, composer, 0, 0, 65530)
                    // Closes the text column. The icon that follows is therefore a sibling of the
                    // column inside the row, not part of it.
                    composer.r(true)
                    // Trailing icon from r5.H_2.D(), with a fixed content description and color
                    // field a from the composer.
                    V1_2.a(r5.H_2.D(), "\u0634\u0631\u0648\u0639 \u0645\u0631\u0648\u0631", null,
                        (composer.l(localColors) as P.J0_2).a, composer, 48, 4)
                    // Closes the row node opened first. The two r(true) calls match the two f0
                    // openings in reverse order.
                    composer.r(true)
                }
                unit
            }

            // Icon and add/save label for a note
            7 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // Same icon, 6f spacer and label layout as kind 5. Here, as in kinds 2 and 16,
                    // a null payload picks the first label.
                    V1_2.a(u2.c_2.Y(), null, null, 0L, composer, 48, 12)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, 6f))
                    // A null NoteItem picks the first label. A non-null one shows the same text
                    // kind 5 uses for a non-null Flashcard.
                    E5_2.b(if ((payload as NoteItem?) == null) "\u062b\u0628\u062a \u0646\u06a9\u062a\u0647"
                        else "\u0630\u062e\u06cc\u0631\u0647 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a", null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }

            // Load error row with a retry button
            8 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // spacing holds 8f and is used twice: as the row padding passed to a_2.m, and
                    // as the width of the spacer between message and button.
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val spacing = 8f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(fullWidth, 0.0f, spacing, 1)
                    // This row uses arrangement y.m_2.e with flag 54, not the y.m_2.a with flag 48
                    // used by the other rows in this class.
                    val rowPolicy = y.i0_2.b(y.m_2.e, f0.b_2.v, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = f0.a_2.d(composer, paddedModifier)
                    val nodeFactory = E0.j.b
                    if (composer.a !is T.e_2) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, rowPolicy, E0.j.f)
                    T.d_2.a0(composer, rowLocals, E0.j.e)
                    val setKeyHash = E0.j.g
                    if (composer.O || composer.Q() != rowKeyHash) {
                        X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, rowModifier, E0.j.d)
                    val bodyStyle = (composer.l(m6_2.a) as l6_2).l
                    E5_2.b("\u0645\u0634\u06a9\u0644 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc",
                        null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, bodyStyle, composer, 6, 0, 65530)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, spacing))
                    // The retry action is kept across passes inside its own group. A new
                    // PagingRefreshAction is made only when composer.i(pagingItems) is true or
                    // composer.Q() returns the T.n_2.a sentinel, and it is stored with
                    // composer.l0.
                    composer.b0(-1000374335)
                    // payload must be a W1.c_2. The same object feeds both the change check and
                    // the new action, so a new payload object leads to a new action.
                    val pagingItems = payload as W1.c_2<*>
                    val itemsChanged = composer.i(pagingItems)
                    var remembered = composer.Q()
                    if (itemsChanged || remembered === T.n_2.a) {
                        remembered = PagingRefreshAction(pagingItems, 2)
                        composer.l0(remembered)
                    }
                    val onRetry = remembered as l5.a_2<X4.A_2>
                    composer.r(false)
                    // The button gets the retry action and SharedComposables.retryButtonContent as
                    // its content, after the message text and spacer.
                    k2_2.o(onRetry, null, false, null, null, null, null, null, null, SharedComposables.retryButtonContent, composer, 805306368, 510)
                    // Closes the row. The r(false) above closed only the retry group, so the row
                    // still needed its own r(true).
                    composer.r(true)
                }
                unit
            }

            // Sort button content
            9 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // Like the speed icon, the sort icon is built once into the static u2.c_2.l.
                    // The same name u2.c_2.l is also called as a function in kind 13.
                    var sortIcon = u2.c_2.l
                    if (sortIcon == null) {
                        // The builder's flag is true here and false for the speed icon, so the two
                        // icons are configured differently.
                        val builder = s0.d_2("AutoMirrored.Filled.Sort", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true,
                            96)
                        val fill = m0.W_2(m0.u_2.b)
                        val path = T.T0_2(4, false)
                        path.o(3.0f, 18.0f)
                        path.l(6.0f)
                        path.t(-2.0f)
                        path.m(3.0f, 16.0f)
                        path.t(2.0f)
                        path.h()
                        path.o(3.0f, 6.0f)
                        path.t(2.0f)
                        path.l(18.0f)
                        path.m(21.0f, 6.0f)
                        path.m(3.0f, 6.0f)
                        path.h()
                        path.o(3.0f, 13.0f)
                        path.l(12.0f)
                        path.t(-2.0f)
                        path.m(3.0f, 11.0f)
                        path.t(2.0f)
                        path.h()
                        s0.d_2.a(builder, path.a, 0, fill)
                        sortIcon = builder.b()
                        u2.c_2.l = sortIcon
                    }
                    // The icon gets a 16f size through d_2.m, then a 4f spacer before the label.
                    V1_2.a(sortIcon, null, androidx.compose.foundation.layout.d_2.m(baseModifier, 16f), 0L, composer, 432, 8)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, 4f))
                    // payload must be FilterSpec. X1.d_2.j combines a fixed prefix with sortLabel,
                    // and an empty sortLabel leaves only the prefix.
                    E5_2.b(X1.d_2.j("\u0645\u0631\u062a\u0628: ", (payload as FilterSpec).sortLabel), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }

            // Retry state for the room list
            10 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // The RoomScreenActions retry callback is kept in its own group. It is rebuilt
                    // only when composer.i(model) is true or composer.Q() returns the T.n_2.a
                    // sentinel, then stored with composer.l0.
                    composer.b0(-1399066403)
                    val model = payload as RoomViewModel
                    val modelChanged = composer.i(model)
                    var remembered = composer.Q()
                    if (modelChanged || remembered === T.n_2.a) {
                        remembered = RoomScreenActions(model, 3)
                        composer.l0(remembered)
                    }
                    val onRetry = remembered as l5.a_2<X4.A_2>
                    composer.r(false)
                    // The group is closed with r(false) before RetryErrorState is called, so the
                    // callback is created outside whatever that composable emits.
                    RoomScreenComposables.RetryErrorState(onRetry, composer, 0)
                }
                unit
            }

            // Leaderboard row
            11 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // payload must be RoomLeaderboardEntry. All drawing for the row is left to
                    // RoomScreenComposables.StatsRow.
                    RoomScreenComposables.StatsRow(payload as RoomLeaderboardEntry, composer, 0)
                }
                unit
            }

            // Retry label for a pending paid create
            12 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // t.o0_2.e gets three pieces, with the pending create's title between two
                    // fixed parts. A blank title still yields both fixed parts.
                    E5_2.b(t.o0_2.e("\u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u0627\u06cc \u0633\u0627\u062e\u062a \u00ab",
                        (payload as PendingPaidCreate).title, "\u00bb (\u0628\u062f\u0648\u0646 \u067e\u0631\u062f\u0627\u062e\u062a)"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
                unit
            }

            // 30-day trend chart
            13 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // The tile header uses the icon from r5.H_2.H() and AppColors.chartColor. That
                    // same color is passed to the chart below, so header and chart match.
                    val trendIcon = r5.H_2.H()
                    val chartColor = AppColors.chartColor
                    AppHelpers.StatsTile("\u0631\u0648\u0646\u062f \u06f3\u06f0 \u0631\u0648\u0632 \u0627\u062e\u06cc\u0631",
                        trendIcon, chartColor, composer, 6)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 10f))
                    // payload must be TrendLine. Its data and labels go to the chart together, so
                    // they should describe the same days in the same order.
                    val trend = payload as TrendLine
                    val values = trend.data
                    // The chart fills the width through d_2.e with 1.0f and gets a 140f height
                    // through d_2.g.
                    val chartModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(baseModifier,
                        1.0f), 140f)
                    u2.c_2.l(values, trend.labels, chartModifier, chartColor, 0L, false, composer, 384, 48)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 8f))
                    val captionStyle = (composer.l(m6_2.a) as l6_2).o
                    // The closing caption uses typography field o and color field s, the same pair
                    // as the note under the stats card.
                    E5_2.b("\u0627\u0632 \u0631\u0627\u0633\u062a \u0627\u0645\u0631\u0648\u0632 \u062a\u0627 \u06f3\u06f0 \u0631\u0648\u0632 \u0642\u0628\u0644 \u2014 \u062f\u0642\u06cc\u0642\u0647\u0654 \u0645\u0631\u0648\u0631 \u0647\u0631 \u0631\u0648\u0632.",
                        null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, captionStyle, composer, 6, 0, 65530)
                }
                unit
            }

            // Routine plan progress row
            14 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // The outer row fills the width and holds three children in order: the badge
                    // box, the weighted title column and the end column of durations.
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                    val verticalCenter = f0.b_2.v
                    val rowPolicy = y.i0_2.b(y.m_2.a, verticalCenter, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = f0.a_2.d(composer, fullWidth)
                    val nodeFactory = E0.j.b
                    val hasUiApplier = composer.a is T.e_2
                    if (!hasUiApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = E0.j.f
                    T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, rowLocals, setLocals)
                    val setKeyHash = E0.j.g
                    if (composer.O || composer.Q() != rowKeyHash) {
                        X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, rowModifier, setModifier)
                    // The badge is 36f square, clipped by F.e_2.b(12f), then given a background
                    // from m0.u_2.b with 0.2f and the routine's color. cornerRadius is reused
                    // later as the spacer width.
                    val badgeSize = androidx.compose.foundation.layout.d_2.m(baseModifier, 36f)
                    val cornerRadius = 12f
                    val clippedBadge = S0.D_2.S(badgeSize, F.e_2.b(cornerRadius))
                    // payload must be RoutinePlanStats. The badge color, texts, day counts and
                    // minutes all come from this one object.
                    val routine = payload as RoutinePlanStats
                    val badgeModifier = androidx.compose.foundation.a_2.b(clippedBadge, m0.u_2.b(0.2f, m0.O_2.d(routine.color)), m0.O_2.a)
                    // The box node uses policy y.r_2.e with f0.b_2.p. It holds only the badge
                    // text, drawn at the size from S0.d_2.L(16).
                    val boxPolicy = y.r_2.e(f0.b_2.p, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = f0.a_2.d(composer, badgeModifier)
                    if (!hasUiApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, boxPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, boxLocals, setLocals)
                    if (composer.O || composer.Q() != boxKeyHash) {
                        X1.d_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, boxModifier, setModifier)
                    val badgeTextSize = S0.d_2.L(16)
                    E5_2.b(routine.badgeText, null, 0L, badgeTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3072, 0, 131062)
                    // Closes the badge box. The 12f spacer and the weighted column that follow are
                    // placed in the row, not in the box.
                    composer.r(true)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, cornerRadius))
                    if (!(1.0f > 0.0)) {
                        val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // Weight 1.0f gives the title column the width left between the badge and the
                    // end column.
                    val weightElement = LayoutWeightElement(S0.D_2.X(1.0f, Float.MAX_VALUE), true)
                    val verticalArrangement = y.m_2.c
                    val columnPolicy = y.u_2.a(verticalArrangement, f0.b_2.x, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = f0.a_2.d(composer, weightElement)
                    if (!hasUiApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, columnLocals, setLocals)
                    if (composer.O || composer.Q() != columnKeyHash) {
                        X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, columnModifier, setModifier)
                    val localTypography = m6_2.a
                    val titleStyle = (composer.l(localTypography) as l6_2).k
                    val semiBold = S0.E_2.s
                    // The title is drawn in semi-bold with style field k. The 1 in the fourteenth
                    // argument is the only value here that differs from the other text calls.
                    E5_2.b(routine.title, null, 0L, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle, composer,
                        196608, 3072, 57310)
                    // Both day counts go into one string with fixed text after each, then
                    // localizeDigits is applied once to the whole string. For recordedDays 3 and
                    // plannedDays 5, the raw string starts with 3 and holds 5 after the middle
                    // text.
                    val daysText = DigitFormatter.localizeDigits("${routine.recordedDays}" +
                        " \u0631\u0648\u0632 \u062b\u0628\u062a\u200c\u0634\u062f\u0647 \u2022 " + "${routine.plannedDays}" +
                        " \u0631\u0648\u0632 \u0628\u0631\u0646\u0627\u0645\u0647")
                    val captionStyle = (composer.l(localTypography) as l6_2).o
                    val localColors = P.L0_2.a
                    E5_2.b(daysText, null, (composer.l(localColors) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, captionStyle, composer, 0, 0, 65530)
                    // Closes the title column. The end column opened next is the row's third
                    // child.
                    composer.r(true)
                    // The end column uses alignment f0.b_2.z and flag 48, where the title column
                    // uses f0.b_2.x and 0, so the two columns are set up differently.
                    val endColumnPolicy = y.u_2.a(verticalArrangement, f0.b_2.z, composer, 48)
                    val endKeyHash = composer.P
                    val endLocals = composer.n()
                    val endModifier = f0.a_2.d(composer, baseModifier)
                    if (!hasUiApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, endColumnPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, endLocals, setLocals)
                    if (composer.O || composer.Q() != endKeyHash) {
                        X1.d_2.u(endKeyHash, composer, endKeyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, endModifier, setModifier)
                    // recordedMinutes goes through AppHelpers.formatDuration and is drawn
                    // semi-bold with a fixed color from m0.O_2.d, not a theme color.
                    val recordedText = AppHelpers.formatDuration(routine.recordedMinutes)
                    val recordedStyle = (composer.l(localTypography) as l6_2).k
                    E5_2.b(recordedText, null, m0.O_2.d(4285574471L), 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, recordedStyle, composer, 196992, 0, 65498)
                    // plannedMinutes is formatted the same way, after a fixed prefix. It uses
                    // caption style o and theme color field s, so it reads as lighter than the
                    // value above it.
                    val plannedText = "\u0627\u0632 " + AppHelpers.formatDuration(routine.plannedMinutes)
                    val plannedStyle = (composer.l(localTypography) as l6_2).o
                    E5_2.b(plannedText, null, (composer.l(localColors) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, plannedStyle, composer, 0, 0, 65530)
                    // Two closings in a row: the first ends the end column and the second ends the
                    // outer row. That matches the four f0 openings in this branch.
                    composer.r(true)
                    composer.r(true)
                }
                unit
            }

            // The stats card lives in its own method but returns the same X4.A_2.a as the inline
            // cases.
            15 -> buildStatsCard(scope, state, item)

            // Add/save button label
            16 -> {
                val composer = state as T.s_2
                val changed = (item as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // A null Subject picks the first label, and a non-null one the second. This is
                    // the same rule as kinds 2 and 17.
                    E5_2.b(if ((payload as Subject?) == null) "\u0627\u0641\u0632\u0648\u062f\u0646"
                        else "\u0630\u062e\u06cc\u0631\u0647", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                unit
            }

            // Kind 17 handles AcademicTask through buildSaveButton, which keeps the same
            // null-or-not rule.
            17 -> buildSaveButton(scope, state, item)

            // Divider followed by the wrapped content in a column
            else -> {
                // Any kind outside 0 to 17 lands here, and item is never read. Two columns are
                // nested: the outer one holds the divider and then the inner column.
                val composer = state as T.s_2
                val verticalArrangement = y.m_2.c
                val start = f0.b_2.x
                // Both columns use the same arrangement y.m_2.c and alignment f0.b_2.x, read once
                // and shared.
                val outerPolicy = y.u_2.a(verticalArrangement, start, composer, 0)
                val outerKeyHash = composer.P
                val outerLocals = composer.n()
                val outerModifier = f0.a_2.d(composer, baseModifier)
                val nodeFactory = E0.j.b
                val hasUiApplier = composer.a is T.e_2
                if (!hasUiApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.o0()
                }
                val setMeasurePolicy = E0.j.f
                T.d_2.a0(composer, outerPolicy, setMeasurePolicy)
                val setLocals = E0.j.e
                T.d_2.a0(composer, outerLocals, setLocals)
                val setKeyHash = E0.j.g
                if (composer.O || composer.Q() != outerKeyHash) {
                    X1.d_2.u(outerKeyHash, composer, outerKeyHash, setKeyHash)
                }
                val setModifier = E0.j.d
                T.d_2.a0(composer, outerModifier, setModifier)
                // The divider comes first in the outer column. It uses padding 14f and 3f,
                // thickness 0.7f, and color field B from the composer, scaled by m0.u_2.b with
                // 0.35f.
                k2_2.j(androidx.compose.foundation.layout.a_2.l(baseModifier, 14f, 3f), 0.7f,
                    m0.u_2.b(0.35f, (composer.l(P.L0_2.a) as P.J0_2).B), composer, 54, 0)
                val innerPolicy = y.u_2.a(verticalArrangement, start, composer, 0)
                val innerKeyHash = composer.P
                val innerLocals = composer.n()
                val innerModifier = f0.a_2.d(composer, baseModifier)
                if (!hasUiApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, innerPolicy, setMeasurePolicy)
                T.d_2.a0(composer, innerLocals, setLocals)
                if (composer.O || composer.Q() != innerKeyHash) {
                    X1.d_2.u(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                // After the inner column's modifier is set, payload is cast to l5.o_2 and its j
                // runs with y.w_2.a, this composer and flag 6. Whatever it emits lands inside the
                // inner column.
                T.d_2.a0(composer, innerModifier, setModifier)
                (payload as l5.o_2<Any?, Any?, Any?, Any?>).j(y.w_2.a, composer, 6)
                // The first r(true) closes the inner column and the second closes the outer one.
                // Both must follow the wrapped call, or its content would fall outside the
                // columns.
                composer.r(true)
                composer.r(true)
                unit
            }
        }
    }
}
