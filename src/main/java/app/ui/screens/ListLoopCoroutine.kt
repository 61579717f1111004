/*
 * A suspend block that animates a lazy list to its last item. An empty list gives index -1 and
 * nothing is scrolled.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class ListLoopCoroutine(
    private val list: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val i = list.layoutInfo.totalItemsCount - 1
        if (i >= 0) {
            list.animateScrollToItem(i)
        }
    }
}
