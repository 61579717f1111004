/*
 * Supplies five composable bodies from one class, chosen by caseIndex. Case 0 picks content by
 * FlashcardsDestination. Cases 1 and 2 pass a remembered auth action and an enabled flag to
 * P.k2_2.o. Case 3 lays out a timer message, a code entry and a verify action in one node, and
 * case 4 passes a routine save action. Each public constructor fixes caseIndex and packs its
 * arguments into primaryArg, secondaryArg and extraArg, so a slot holds a view model in one case
 * and a state or callback in another; uiState, textState, flagState and errorState also play
 * different roles per case.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.presentation.jobs.FlashcardsUiState
import app.study.model.Routine
import app.ui.common.ButtonLabelContent
import app.ui.common.ErrorTextContent
import app.ui.common.ItemTitleContent
import app.ui.state.ComposeStates
import app.ui.support.DigitFormatter
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel

@Suppress("UNCHECKED_CAST")
class ScreenContentLambda6 private constructor(
    val caseIndex: Int,
    val primaryArg: Any,
    val secondaryArg: Any,
    val uiState: MutableState<*>,
    val textState: MutableState<*>,
    val flagState: MutableState<*>,
    val errorState: MutableState<*>,
    val extraArg: Any
) : (Composer, Int) -> Unit {

    /**
     * Case 1: primaryArg is the AuthViewModel, secondaryArg the Context, and extraArg the
     * codeState handed to AuthSubmitAction.
     */
    constructor(
        uiState: MutableState<*>,
        textState: MutableState<*>,
        flagState: MutableState<*>,
        errorState: MutableState<*>,
        codeState: MutableState<*>,
        context: Context,
        viewModel: AuthViewModel
    ) : this(1, viewModel, context, uiState, textState, flagState, errorState, codeState)

    /**
     * Case 0: primaryArg is the screen state, secondaryArg the FlashcardsViewModel, and extraArg
     * the back callback.
     */
    constructor(
        screenState: MutableState<*>,
        uiState: MutableState<*>,
        textState: MutableState<*>,
        flagState: MutableState<*>,
        errorState: MutableState<*>,
        viewModel: FlashcardsViewModel,
        onBack: () -> Unit
    ) : this(0, screenState, viewModel, uiState, textState, flagState, errorState, onBack)

    /**
     * Case 3: the timer goes to extraArg; in this case uiState is read as the code text and
     * textState as an optional error message.
     */
    constructor(
        viewModel: AuthViewModel,
        context: Context,
        timerState: MutableIntState,
        uiState: MutableState<*>,
        textState: MutableState<*>,
        flagState: MutableState<*>,
        errorState: MutableState<*>
    ) : this(3, viewModel, context, uiState, textState, flagState, errorState, timerState)

    /**
     * Case 2: unlike case 3, the timer sits in secondaryArg, and the completion callback goes to
     * extraArg.
     */
    constructor(
        viewModel: AuthViewModel,
        onDone: () -> Unit,
        uiState: MutableState<*>,
        textState: MutableState<*>,
        timerState: MutableIntState,
        flagState: MutableState<*>,
        errorState: MutableState<*>
    ) : this(2, viewModel, timerState, uiState, textState, flagState, errorState, onDone)

    /**
     * Index 4 is handled by the else branch of invoke; secondaryArg holds the amount text and
     * extraArg the Routine.
     */
    constructor(
        onSave: Function<Unit>,
        uiState: MutableState<*>,
        textState: MutableState<*>,
        flagState: MutableState<*>,
        errorState: MutableState<*>,
        amountState: MutableState<*>,
        routine: Routine
    ) : this(4, onSave, amountState, uiState, textState, flagState, errorState, routine)

    override fun invoke(composer: Composer, flags: Int) {
        when (caseIndex) {
            0 -> {
                // Every branch starts with this test: low two bits of flags equal to 2, together
                // with a skipping composer, keep the previous output.
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val screenState = primaryArg as MutableState<*>
                    // Nothing is emitted while the review list of the flashcards state is empty.
                    if (!(screenState.value as FlashcardsUiState).review.isEmpty()) {
                        val mode = uiState.value as FlashcardsDestination
                        // Each destination runs under its own group key, so switching between
                        // FlashcardsHome and FlashcardsDeck drops the other branch's remembered
                        // values instead of reusing them.
                        if (mode is FlashcardsHome) {
                            composer.startReplaceableGroup(2130768313)
                            val title = FlashcardsComposables.homeTitle
                            val viewModel = secondaryArg as FlashcardsViewModel
                            val onBack = extraArg as () -> Unit
                            P.C_2.c(
                                title, null,
                                b0.c_2.c(-428266369, BackNavigationContent(screenState, viewModel, onBack, 1), composer),
                                b0.c_2.c(-983408920, ScreenSlotContent(viewModel, 3, screenState), composer),
                                0.0f, null, null, composer, 3462, 242
                            )
                            composer.endReplaceableGroup()
                        } else {
                            // Any other destination type opens and closes an empty group, then
                            // throws NoWhenBranchMatchedException.
                            if (mode !is FlashcardsDeck) {
                                composer.startReplaceableGroup(2130766539)
                                composer.endReplaceableGroup()
                                throw NoWhenBranchMatchedException()
                            }
                            composer.startReplaceableGroup(2130794266)
                            val title = b0.c_2.c(-687872716, ItemTitleContent(7, mode), composer)
                            P.C_2.c(
                                title, null,
                                b0.c_2.c(88374838, DeckNavigationContent(textState, uiState, flagState, errorState, 0), composer),
                                null, 0.0f, null, null, composer, 390, 250
                            )
                            composer.endReplaceableGroup()
                        }
                    }
                }
            }
            1 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val enabled = !ComposeStates.readBooleanState(uiState)
                    composer.startReplaceableGroup(1702891223)
                    // Only the view model and context instances are keys; the four states and
                    // codeState are captured when the action is built and are kept on later
                    // passes.
                    val invalid = composer.changedInstance(primaryArg as AuthViewModel) or
                        composer.changedInstance(secondaryArg as Context)
                    var action = composer.rememberedValue()
                    if (invalid || action == Composer.Empty) {
                        action = AuthSubmitAction(
                            uiState, textState, flagState, errorState,
                            extraArg as MutableState<*>, secondaryArg as Context, primaryArg as AuthViewModel
                        )
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceableGroup()
                    P.k2_2.o(
                        onClick, null, enabled, null, null, null, null, null, null,
                        b0.c_2.c(658939858, LoadingLabelContent(uiState, 3), composer), composer, 805306368, 506
                    )
                }
            }
            2 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A six-digit code is required while the timer is still running
                    val enabled = !ComposeStates.readBooleanState(uiState) &&
                        (textState.value as String).length == 6 &&
                        (secondaryArg as MutableIntState).intValue > 0
                    // Under the enabled rule above, "12345" stays disabled, and "123456" is
                    // disabled once the timer reaches 0; only the length is checked. The action is
                    // rebuilt when the view model instance or the onDone object changes.
                    composer.startReplaceableGroup(1703046636)
                    val invalid = composer.changedInstance(primaryArg as AuthViewModel) or
                        composer.changed(extraArg as () -> Unit)
                    var action = composer.rememberedValue()
                    if (invalid || action == Composer.Empty) {
                        action = AuthVerifyAction(
                            primaryArg as AuthViewModel, uiState, flagState, textState,
                            extraArg as () -> Unit, errorState
                        )
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceableGroup()
                    P.k2_2.o(
                        onClick, null, enabled, null, null, null, null, null, null,
                        b0.c_2.c(1997703281, LoadingLabelContent(uiState, 4), composer), composer, 805306368, 506
                    )
                }
            }
            3 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = f0.n_2.b
                    // Column layout node
                    val measurePolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = f0.a_2.d(composer, modifier)
                    val factory = E0.j.b
                    if (composer.applier !is T.e_2<*>) {
                        T.d_2.M()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    T.d_2.a0(composer, measurePolicy, E0.j.f)
                    T.d_2.a0(composer, localMap, E0.j.e)
                    val setKeyHash = E0.j.g
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        X1.d_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, materialized, E0.j.d)
                    P.E5_2.b(
                        "\u06a9\u062f \u06f6 \u0631\u0642\u0645\u06cc \u0627\u0631\u0633\u0627\u0644\u200c\u0634\u062f\u0647 \u0628\u0647 \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                        0, 131070
                    )
                    // This cast relies on the case 3 constructor storing the MutableIntState in
                    // extraArg.
                    val timer = extraArg as MutableIntState
                    // The timer is split into whole minutes and a zero-padded remainder: 125 gives
                    // formatNumber(2) and formatDigits("05"), which are later joined as
                    // minutes:seconds.
                    val minutes = DigitFormatter.formatNumber(timer.intValue / 60)
                    val seconds = DigitFormatter.formatDigits(String.format("%02d", timer.intValue % 60))
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 6))
                    // Both pieces are computed even at 0 or below, but then the first literal is
                    // used instead. For -5, -5 / 60 is 0 and -5 % 60 is -5, and neither value is
                    // used.
                    val message = if (timer.intValue <= 0)
                        "\u23f3 \u0627\u0639\u062a\u0628\u0627\u0631 \u06a9\u062f \u062a\u0645\u0627\u0645 \u0634\u062f \u2014 \u06a9\u062f \u062a\u0627\u0632\u0647 \u0628\u06af\u06cc\u0631"
                    else
                        "\u0627\u06cc\u0646 \u06a9\u062f \u062a\u0627 " + minutes + ":" + seconds +
                            " \u0627\u0639\u062a\u0628\u0627\u0631 \u062f\u0627\u0631\u062f"
                    val style = (composer.consume(P.m6_2.a) as P.l6_2).m
                    val color: Long
                    // The color follows the same timer test as the message, reading field w at
                    // zero or below and s above it. Each branch has its own group, so the switch
                    // happens when the timer crosses zero.
                    if (timer.intValue <= 0) {
                        composer.startReplaceableGroup(1347903721)
                        color = (composer.consume(P.L0_2.a) as P.J0_2).w
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1347905684)
                        color = (composer.consume(P.L0_2.a) as P.J0_2).s
                        composer.endReplaceableGroup()
                    }
                    P.E5_2.b(
                        message, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 0, 0, 65530
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 12))
                    // Here uiState holds the entered code and textState an optional error. A
                    // non-null error sets hasError and adds the ErrorTextContent slot; null leaves
                    // both off.
                    val code = uiState.value as String
                    val hasError = (textState.value as String?) != null
                    val error = textState.value as String?
                    composer.startReplaceableGroup(1347921985)
                    val supportingText = if (error == null) null else b0.c_2.c(1647719724, ErrorTextContent(error, 9), composer)
                    composer.endReplaceableGroup()
                    val keyboardOptions = G.d0_2(3, 0, 123)
                    composer.startReplaceableGroup(1347912935)
                    var onChange = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Remembered with no key: the ValueChangeHandler is built once and keeps the
                    // first uiState object for the life of this slot.
                    if (onChange == empty) {
                        onChange = ValueChangeHandler(uiState, 28)
                        composer.updateRememberedValue(onChange)
                    }
                    val onCodeChange = onChange as (String) -> Unit
                    composer.endReplaceableGroup()
                    P.w3_2.b(
                        code, onCodeChange, null, false, false, null, AuthComposables.codeLabel, null, null, null, null,
                        null, supportingText, hasError, null, keyboardOptions, null, true, 0, 0, null, null, null,
                        composer, 1572912, 12779520, 0, 8212412
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 4))
                    val enabled = !(flagState.value as Boolean) && !ComposeStates.readBooleanState(errorState)
                    composer.startReplaceableGroup(1347938360)
                    val viewModel = primaryArg as AuthViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    val context = secondaryArg as Context
                    // Both keys use changedInstance, so the action is rebuilt only for a different
                    // view model or Context object; the timer and states are captured once.
                    val invalid = viewModelChanged or composer.changedInstance(context)
                    var action = composer.rememberedValue()
                    if (invalid || action == empty) {
                        // This AuthVerifyAction takes the Context and timer, unlike the one in
                        // case 2, which takes onDone and errorState.
                        val verifyAction = AuthVerifyAction(viewModel, flagState, textState, context, uiState, timer)
                        composer.updateRememberedValue(verifyAction)
                        action = verifyAction
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceableGroup()
                    P.k2_2.o(
                        onClick, null, enabled, null, null, null, null, null, null,
                        b0.c_2.c(-1994843860, ScreenSlotContent(flagState, 11, timer), composer), composer, 805306368, 506
                    )
                    // Ends the node begun with startReusableNode, so every call emitted since then
                    // becomes its child.
                    composer.endNode()
                }
            }
            else -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1705963954)
                    val onSave = primaryArg as Function<Unit>
                    // Keyed only on onSave; the five states given to SubmitRoutineAction come from
                    // the pass that built it.
                    val invalid = composer.changed(onSave)
                    var action = composer.rememberedValue()
                    if (invalid || action == Composer.Empty) {
                        action = SubmitRoutineAction(
                            onSave, uiState, textState, flagState, errorState, secondaryArg as MutableState<*>, 1
                        )
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceableGroup()
                    // Enabling needs non-blank uiState text, and then, while errorState reads
                    // false, an amount that parses to an Int above 0. With a name of "Run", "5"
                    // enables it, while "0", "abc" or "99999999999" disable it, because an
                    // overflow makes toIntOrNull return null, which counts as 0. A blank name
                    // always disables it. When errorState reads true, the amount is not parsed and
                    // enabled stays true.
                    val blank = (uiState.value as String).isBlank()
                    var enabled = true
                    if (!blank) {
                        if (!(errorState.value as Boolean)) {
                            val amount = ((secondaryArg as MutableState<*>).value as String).toIntOrNull()
                            if ((amount ?: 0) <= 0) {
                                enabled = false
                            }
                        }
                    } else {
                        enabled = false
                    }
                    // extraArg is the Routine from the case 4 constructor, used only for
                    // ButtonLabelContent.
                    val routine = extraArg as Routine
                    P.k2_2.b(
                        onClick, null, enabled, null, null, null, null, null, null,
                        b0.c_2.c(1689387169, ButtonLabelContent(16, routine), composer), composer, 805306368, 506
                    )
                }
            }
        }
    }
}
