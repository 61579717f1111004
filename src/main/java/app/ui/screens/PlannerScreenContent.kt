/*
 * Builds the planner screen's lazy list from the caller's state holders. Two fixed items come
 * first, a ranking block and a search/filter block. Then a blank query lists the weekly plans, or
 * an empty-plans message, plus an optional week-details item. Any other query lists the plans in
 * dayListState after a header item. Values are read each time invoke runs, so the list reflects
 * the state at that moment.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.solbetro.app.presentation.viewmodel.RoomViewModel

class PlannerScreenContent(
    private val titleState: MutableState<String>,
    private val weekState: MutableState<Int>,
    private val dayState: MutableState<Int>,
    private val queryState: MutableState<String>,
    private val selectedDayState: MutableState<Int>,
    private val dayCountState: MutableState<Int>,
    private val weekPlansState: MutableState<List<WeeklyPlan>>,
    private val showWeekDetails: MutableState<Boolean>,
    private val selectedWeekState: MutableState<WeeklyPlan?>,
    private val emptyStateFlag: MutableState<Boolean>,
    private val dayListState: MutableState<List<Plan>>,
    private val context: Context,
    private val viewModel: RoomViewModel,
    private val isCompact: Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.item(content = RankingContent(titleState, isCompact, context, weekState, dayState))

        scope.item(content = ScreenContentLambda4(viewModel, queryState, selectedDayState, dayCountState, 13))

        // Without a search query the weekly plans are listed, otherwise the matching day items
        if (queryState.value.isBlank()) {
            if (!weekPlansState.value.isEmpty()) {
                scope.item(content = ComposeKeysB.weekPlansHeader)

                // Read once; that same list instance feeds the count, key, content-type and item
                // lambdas, so every index they receive refers to the same plan.
                val items = weekPlansState.value
                val key = MappingLambda(22)
                val count = items.size

                val itemKey = IndexedItemLambda(key, items, 11)

                val contentType = C0.Z_2(14, items)
                val roomItems = RoomItemsContent(items, viewModel, 0)
                // Emits one lazy row per plan, with the key and content-type lambdas consulted by
                // index for each row.
                scope.items(count, itemKey, contentType, roomItems)

                // Appended after all plan rows and only while showWeekDetails is true; it is given
                // selectedWeekState to show the chosen week.
                if (showWeekDetails.value) {
                    val screen = ScreenContent(viewModel, 10, selectedWeekState)
                    scope.item(content = screen)
                }
            } else {
                scope.item(content = ComposeKeysB.emptyWeekPlansMessage)
            }
        } else {
            // Emitted even when the day list is empty; in that case count below is 0 and this is
            // the only item after the two fixed ones.
            val itemList = ItemListContent(emptyStateFlag, dayListState, 1)
            scope.item(content = itemList)

            val items = dayListState.value
            val key = MappingLambda(23)
            val count = items.size

            val itemKey = IndexedItemLambda(key, items, 12)

            val contentType = C0.Z_2(15, items)
            val roomItems = RoomItemsContent(items, viewModel, 1)
            scope.items(count, itemKey, contentType, roomItems)
        }
    }
}
