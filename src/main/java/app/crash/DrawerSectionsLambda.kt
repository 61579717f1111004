package app.crash

import T.U0_2
import T.Z_2
import T.s_2
import app.theme.TimeSpanFormatter
import app.ui.support.AppUtils

/**
 * Composable body for a drawer section. variant 0 emits the leaderboard and rooms items; any other
 * value emits only the AI consultant item.
 */
class DrawerSectionsLambda(
    @JvmField val variant: Int,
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
        when (variant) {
            0 -> {
                // Bits 0x11 of changed must equal exactly 16 (changed = 0x10 passes, 0x11 gives 17
                // and fails), and composer.G() must also be true. Only then does composer.V() run
                // in place of the items.
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    val leaderboardIcon = e3.a_2.P()
                    // Each item has its own key here, closed by the r(false) below. A new
                    // DrawerAction is built only when enabledState or onClick is reported changed,
                    // or when the stored value is T.n_2.a. Otherwise the stored action is reused.
                    composer.b0(-1745300380)
                    val leaderboardInputsChanged = composer.g(enabledState) or composer.g(onClick)
                    var leaderboardAction = composer.Q()
                    val empty = T.n_2.a
                    if (leaderboardInputsChanged || leaderboardAction === empty) {
                        // Index 0 is the leaderboard. Rooms is 1, notes 2, flashcards 3 and
                        // consultant 4. Keep each item's index distinct.
                        leaderboardAction = DrawerAction(onClick, enabledState as Z_2<Boolean>, stateA, stateB, 0)
                        composer.l0(leaderboardAction)
                    }
                    val onLeaderboardClick = leaderboardAction as () -> Unit
                    composer.r(false)
                    val leaderboardColor = TimeSpanFormatter.leaderboardColor
                    val leaderboardTint = m0.u_2(leaderboardColor)
                    // Items are enabled while enabledState is false.
                    val leaderboardEnabled = !AppUtils.isStateTrue(enabledState)
                    AppUtils.TextFieldWithLabel(
                        leaderboardIcon,
                        "لیدربورد",
                        "leaderboard",
                        tag,
                        onLeaderboardClick,
                        leaderboardTint,
                        leaderboardEnabled,
                        null,
                        composer,
                        432,
                        128
                    )
                    val roomsIcon = p7.d_2.z()
                    composer.b0(-1745274208)
                    val roomsInputsChanged = composer.g(enabledState) or composer.g(onClick)
                    var roomsAction = composer.Q()
                    if (roomsInputsChanged || roomsAction === empty) {
                        // Rooms uses index 1 but shares the same enabledState and onClick inputs.
                        roomsAction = DrawerAction(onClick, enabledState as Z_2<Boolean>, stateA, stateB, 1)
                        composer.l0(roomsAction)
                    }
                    val onRoomsClick = roomsAction as () -> Unit
                    composer.r(false)
                    val roomsColor = TimeSpanFormatter.roomsColor
                    val roomsTint = m0.u_2(roomsColor)
                    val roomsEnabled = !enabledState.value
                    AppUtils.TextFieldWithLabel(
                        roomsIcon,
                        "روم\u200cهای رقابتی",
                        "rooms",
                        tag,
                        onRoomsClick,
                        roomsTint,
                        roomsEnabled,
                        null,
                        composer,
                        432,
                        128
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    val icon = u2.c_2.X()
                    composer.b0(-1745166550)
                    val inputsChanged = composer.g(enabledState) or composer.g(onClick)
                    var consultantAction = composer.Q()
                    if (inputsChanged || consultantAction === T.n_2.a) {
                        // Index 4 is the consultant. Its key differs from the other items' keys.
                        consultantAction = DrawerAction(onClick, enabledState as Z_2<Boolean>, stateA, stateB, 4)
                        composer.l0(consultantAction)
                    }
                    val onConsultantClick = consultantAction as () -> Unit
                    composer.r(false)
                    val consultantColor = TimeSpanFormatter.aiConsultantColor
                    val consultantTint = m0.u_2(consultantColor)
                    val consultantEnabled = !AppUtils.isStateTrue(enabledState)
                    AppUtils.TextFieldWithLabel(
                        icon,
                        "هوش مصنوعی",
                        "ai_consultant",
                        tag,
                        onConsultantClick,
                        consultantTint,
                        consultantEnabled,
                        null,
                        composer,
                        432,
                        128
                    )
                }
            }
        }
    }
}
