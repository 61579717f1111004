/*
 * Draws a top-bar overflow menu by composing this class twice: the mode-1 instance draws the menu
 * button and its DropdownMenu, and inside the dropdown it builds a mode-0 instance that draws the
 * import and export items. The mode is set only by which constructor runs, and the two
 * constructors differ just in parameter order. toggleState, actionState and state are caller-owned
 * MutableStates shared by both instances, so a click in one changes what the other shows.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.study.model.StudyUiState
import kotlinx.coroutines.CoroutineScope

/**
 * Overflow menu of the top app bar. With [isCurrentMonth] 1 it draws the menu
 * button and its dropdown (hidden while [StudyUiState.isLoading]); with 0 it
 * draws the dropdown's two items.
 */
class ToolbarContent {
    val isCurrentMonth: Int
    val state: MutableState<StudyUiState>
    val toggleState: MutableState<Boolean>
    val launcher: d.i_2
    val actionState: MutableState<Boolean>
    val scope: CoroutineScope
    val context: Context

    constructor(
        state: MutableState<StudyUiState>,
        toggleState: MutableState<Boolean>,
        launcher: d.i_2,
        actionState: MutableState<Boolean>,
        scope: CoroutineScope,
        context: Context,
    ) {
        // The first constructor always yields the button-and-dropdown mode.
        isCurrentMonth = 1
        this.state = state
        this.toggleState = toggleState
        this.launcher = launcher
        this.actionState = actionState
        this.scope = scope
        this.context = context
    }

    constructor(
        launcher: d.i_2,
        toggleState: MutableState<Boolean>,
        scope: CoroutineScope,
        context: Context,
        state: MutableState<StudyUiState>,
        actionState: MutableState<Boolean>,
    ) {
        // The second constructor always yields the item mode; callers pick it by argument order
        // alone.
        isCurrentMonth = 0
        this.launcher = launcher
        this.toggleState = toggleState
        this.scope = scope
        this.context = context
        this.state = state
        this.actionState = actionState
    }

    @Composable
    operator fun invoke(menuScope: Any) {
        when (isCurrentMonth) {
            0 -> {
                DropdownMenuItem(
                    text = ToolbarSlots.importText,
                    onClick = remember(launcher) {
                        LaunchAction(launcher, actionState, 4)
                    },
                    leadingIcon = ToolbarSlots.importIcon,
                )
                DropdownMenuItem(
                    text = ToolbarSlots.exportText,
                    onClick = remember(toggleState, scope, context, state) {
                        ExportAction(scope, actionState, toggleState, context, state)
                    },
                    leadingIcon = ToolbarSlots.exportIcon,
                )
            }

            else -> {
                // While loading, neither the button nor the dropdown is composed, so the menu
                // cannot be opened.
                if (!state.value.isLoading) {
                    Box {
                        IconButton(
                            onClick = remember { { toggleState.value = true } },
                            content = ToolbarSlots.overflowIcon,
                        )
                        DropdownMenu(
                            expanded = toggleState.value,
                            onDismissRequest = remember { { toggleState.value = false } },
                        ) {
                            // The menu items receive the two states swapped: their actionState is this menu's expanded state.
                            ToolbarContent(launcher, actionState, scope, context, state, toggleState)(this)
                        }
                    }
                }
            }
        }
    }
}
