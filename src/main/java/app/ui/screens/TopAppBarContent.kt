/*
 * Actions row for the top app bar, with buttons chosen by two flags. When showTopBar is set, a
 * share button sends an invitation for calendarState using context. When isExpanded is set, a menu
 * button and a view button are shown; otherwise a single toggle button is shown.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class TopAppBarContent(
    private val showTopBar: Boolean,
    private val calendarState: MyRoom,
    private val context: Context,
    private val isExpanded: Boolean,
    private val menuState: MutableState<Boolean>,
    private val viewState: MutableState<Boolean>,
    private val toggleState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (showTopBar) {
            // This handler is keyed on calendarState and context, so it is rebuilt when either one
            // changes. The other remember calls have no keys and keep the handler and state they
            // first captured.
            val share = remember(calendarState, context) { ShareInvitationLambda(calendarState, context, 0) }
            IconButton(onClick = share, content = TopBarIconContents.shareButtonContent)
        }
        if (isExpanded) {
            val r2 = remember { StateResetAction(menuState, 29) }
            IconButton(onClick = r2, content = TopBarIconContents.menuButtonContent)
            // SettingsStateSetter cases 0 and 1 both set their state to true.
            val r3 = remember { SettingsStateSetter(viewState, 0) }
            IconButton(onClick = r3, content = TopBarIconContents.viewButtonContent)
        } else {
            val r4 = remember { SettingsStateSetter(toggleState, 1) }
            IconButton(onClick = r4, content = TopBarIconContents.toggleButtonContent)
        }
    }
}
