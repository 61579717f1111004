/*
 * Builds the room screen's lazy list for the selected tab. Members get an admin section for
 * managers, a header and member cards in rows of three. The leaderboard gets placeholders, a
 * retry, ranked rows or an empty state. Logs, for managers only, get a titled panel. Inputs are
 * Compose state holders or lists shared with the caller, and the view model is passed down to the
 * sections.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier

/**
 * Member cards are built from members as passed. memberSearch only reaches the header section,
 * which writes it back through onUpdateFilter.
 */
private class RoomScreenContent(
    private val canManage: kotlin.Boolean,
    private val adminMembers: kotlin.collections.ArrayList<app.study.model.RoomMember>,
    private val members: kotlin.collections.ArrayList<app.study.model.RoomMember>,
    private val selectedTab: androidx.compose.runtime.MutableState<com.solbetro.app.ui.screens.RoomTab>,
    private val viewModel: com.solbetro.app.presentation.viewmodel.RoomViewModel,
    private val leaderboard: androidx.compose.runtime.State<kotlin.collections.List<app.study.model.RoomLeaderboardEntry>>,
    private val leaderboardStatus: androidx.compose.runtime.State<com.solbetro.app.ui.screens.RoomLoadStatus>,
    private val selectedMemberId: androidx.compose.runtime.MutableState<kotlin.String>,
    private val filterQuery: androidx.compose.runtime.State<kotlin.String>,
    private val headerState: app.study.model.MyRoom,
    private val memberSearch: androidx.compose.runtime.MutableState<kotlin.String>,
    private val expanded: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    private val logs: androidx.compose.runtime.State<kotlin.collections.List<com.solbetro.app.study.model.RoomLog>>,
    private val logFilter: androidx.compose.runtime.MutableState<kotlin.String>,
    private val logState: androidx.compose.runtime.MutableState<kotlin.String>
) : kotlin.jvm.functions.Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> {
  override operator fun invoke(`$this$LazyColumn`: androidx.compose.foundation.lazy.LazyListScope): kotlin.Unit {
    with(`$this$LazyColumn`) {
        // All three conditions must hold, so a manager with an empty adminMembers list gets no
        // admin item.
        if (canManage && adminMembers.isNotEmpty() && selectedTab.value == RoomTab.MEMBERS) {
            item {
                RoomAdminMembersSection(
                    members = adminMembers,
                    viewModel = viewModel,
                )
            }
        }
        if (selectedTab.value == RoomTab.LEADERBOARD) {
            when {
                // Branches are tried in order. No entries with IDLE or LOADING shows three
                // placeholders, and no entries with ERROR shows a retry. Any entries are shown
                // whatever the status, and no entries with another status falls to the empty
                // state.
                leaderboard.value.isEmpty() && leaderboardStatus.value in listOf(
                    RoomLoadStatus.IDLE,
                    RoomLoadStatus.LOADING
                ) -> item { RoomLoadingPlaceholders(3) }
                leaderboard.value.isEmpty() && leaderboardStatus.value == RoomLoadStatus.ERROR -> item { RoomRetryErrorState(viewModel) }
                leaderboard.value.isNotEmpty() -> {
                    val entries = leaderboard.value
                    // isMe on every row, including the extra one, comes from matching userId
                    // against selectedMemberId.
                    val meEntry = entries.firstOrNull { it.userId == selectedMemberId.value }
                    // Example: with 10 entries, podium is the first three and rest the other
                    // seven. A matched entry with rank 7 appears once more between them, because
                    // the check reads its rank field, not its position.
                    val podium = entries.take(3)
                    val rest = entries.drop(3)
                    // Keys are userIds, so they must be unique across entries; the lazy list
                    // rejects duplicate keys.
                    items(podium, key = { it.userId }) { entry ->
                        RoomLeaderboardRow(
                            entry = entry,
                            isMe = entry.userId == selectedMemberId.value,
                            filterQuery = filterQuery.value,
                        )
                    }
                    // 상위 3위 밖이면 내 순위를 따로 보여 준다.
                    if (meEntry != null && meEntry.rank > 3) {
                        // The fixed key keeps this row apart from the same entry's userId key in
                        // rest.
                        item(key = "leaderboard_me") {
                            RoomLeaderboardRow(
                                entry = meEntry,
                                isMe = true,
                            )
                        }
                    }
                    items(rest, key = { it.userId }) { entry ->
                        RoomLeaderboardRow(
                            entry = entry,
                            isMe = entry.userId == selectedMemberId.value,
                            filterQuery = filterQuery.value,
                        )
                    }
                }
                else -> item { RoomLeaderboardEmptyState() }
            }
        }
        if (selectedTab.value == RoomTab.MEMBERS) {
            // isLoading is always false here, and memberCount is just the size of the passed list.
            item(key = "members_header") {
                RoomMembersSection(
                    members = members,
                    memberCount = members.size,
                    maxMembers = headerState.maxMembers,
                    isLoading = false,
                    viewModel = viewModel,
                    filterQuery = memberSearch.value,
                    onUpdateFilter = { memberSearch.value = it },
                )
            }
            if (members.isNotEmpty()) {
                // Example: 7 members give groups of 3, 3 and 1. Each row's key joins its member
                // IDs with "|", so keys stay unique as long as member IDs are. The shared
                // contentType lets the lazy list reuse row compositions.
                members.chunked(3).forEach { group ->
                    item(key = group.joinToString("|") { it.memberId }, contentType = "member_row") {
                        RoomMemberCardsRow(
                            members = group,
                            canManage = canManage,
                            selectedMemberId = selectedMemberId.value,
                            expanded = expanded.value,
                        )
                    }
                }
            }
        }
        // Non-managers get nothing for the log tab, even when it is selected.
        if (canManage) {
            if (selectedTab.value == RoomTab.LOG) {
                item {
                    // Title and panel share one item so they scroll as a unit. The panel writes
                    // filter changes back into logFilter.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        RoomSectionTitle(
                            title = RoomTab.LOG.label,
                            emphasis = true,
                        )
                        RoomLogPanel(
                            logs = logs.value,
                            filter = logFilter.value,
                            onFilterChange = { logFilter.value = it },
                            viewModel = viewModel,
                            logState = logState.value,
                        )
                    }
                }
            }
        }
    }
  }
}
