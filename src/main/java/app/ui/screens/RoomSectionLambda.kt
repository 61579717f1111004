/*
 * Renders room members in one of two modes. Mode 0 lays out a column with one action row per
 * member. Any other mode wraps that same list in a section card whose label carries the member
 * count, passed through DigitFormatter.localizeDigits. The card body calls back into the class
 * with mode 0, so the card path always ends in the column path.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.study.model.RoomMember
import com.solbetro.app.presentation.viewmodel.RoomViewModel

class RoomSectionLambda(val members: ArrayList<*>, val viewModel: RoomViewModel, val mode: Int) {
    @Composable
    fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                Column(modifier = Modifier, verticalArrangement = ArrangementDefaults.spacedBy(8.dp), horizontalAlignment = AlignmentCompanion.horizontal) {
                    for (member in members) {
                        // Each element must be a RoomMember; any other type throws
                        // ClassCastException here.
                        val roomMember = member as RoomMember
                        // Keying remember on the view model and the member keeps the same action
                        // objects across recompositions until either changes. Codes 0 and 1 go to
                        // onKick and onBan respectively.
                        val onKick = remember(viewModel, roomMember) { RoomMemberAction(viewModel, roomMember, 0) }
                        val onBan = remember(viewModel, roomMember) { RoomMemberAction(viewModel, roomMember, 1) }
                        RoomScreenComposables.MemberActionsRow(member = roomMember, onKick = onKick, onBan = onBan)
                    }
                }
            }
            else -> {
                // The count is placed into the string before localizeDigits runs, so its digits
                // are converted along with the rest of the label.
                RoomScreenComposables.RoomSectionCard(
                    label = DigitFormatter.localizeDigits("\u062f\u0631\u062e\u0648\u0627\u0633\u062a\u200c\u0647\u0627\u06cc \u0639\u0636\u0648\u06cc\u062a (${members.size})"),
                    desc = "\u0628\u0627 \u062a\u0623\u06cc\u06cc\u062f\u060c \u0639\u0636\u0648 \u0628\u0644\u0627\u0641\u0627\u0635\u0644\u0647 \u0648\u0627\u0631\u062f \u0631\u0648\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f"
                ) {
                    // The mode 0 path ignores the scope argument, so passing the card's content
                    // scope has no effect on the output.
                    RoomSectionLambda(members, viewModel, 0).invoke(this)
                }
            }
        }
    }
}
