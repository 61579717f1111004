/*
 * Draws a row of four tabs that share one integer selection, and also draws each tab's icon,
 * choosing the role by kind. Kinds 0 to 3 draw a single icon. It takes its section colour when the
 * selection equals its kind, and the theme's onSurfaceVariant otherwise. Any other kind emits four
 * Tab items. Each Tab's icon is a new instance of this class with kind 0 to 3 and the same
 * selection. Clicking a tab writes its index into that state, so every tab and icon that reads it
 * recomposes.
 */
package app.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import app.icons.exam.ExamIcon
import app.icons.note.NoteIcon
import app.icons.routine.RoutineIcon
import app.icons.subject.SubjectIcon

class BottomTabBar(
    val selection: MutableIntState,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // The !! makes a missing "subject" key in sectionColors throw, but only while this
            // icon is selected. The other three icons behave the same with their own keys.
            0 -> Icon(
                SubjectIcon,
                contentDescription = null,
                tint = if (selection.intValue == 0) sectionColors["subject"]!!
                else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            1 -> Icon(
                RoutineIcon,
                contentDescription = null,
                tint = if (selection.intValue == 1) sectionColors["routine"]!!
                else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            2 -> Icon(
                ExamIcon,
                contentDescription = null,
                tint = if (selection.intValue == 2) sectionColors["exam"]!!
                else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            3 -> Icon(
                NoteIcon,
                contentDescription = null,
                tint = if (selection.intValue == 3) sectionColors["note"]!!
                else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            else -> {
                // One tab per section; kinds 0..3 of this class draw the tab icons
                Tab(
                    selected = selection.intValue == 0,
                    onClick = remember { { selection.intValue = 0 } },
                    text = subjectTabLabel,
                    icon = { BottomTabBar(selection, 0).invoke() },
                )
                // Each onClick is remembered without keys. The lambda, and the selection object it
                // captured, are therefore kept from the first composition onward.
                Tab(
                    selected = selection.intValue == 1,
                    onClick = remember { { selection.intValue = 1 } },
                    text = routineTabLabel,
                    icon = { BottomTabBar(selection, 1).invoke() },
                )
                Tab(
                    selected = selection.intValue == 2,
                    onClick = remember { { selection.intValue = 2 } },
                    text = examTabLabel,
                    icon = { BottomTabBar(selection, 2).invoke() },
                )
                Tab(
                    selected = selection.intValue == 3,
                    onClick = remember { { selection.intValue = 3 } },
                    text = noteTabLabel,
                    icon = { BottomTabBar(selection, 3).invoke() },
                )
            }
        }
    }
}
