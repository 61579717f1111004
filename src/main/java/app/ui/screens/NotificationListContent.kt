/*
 * Registers the notification list with a LazyListScope in a single items call. The call supplies
 * the list size, an IndexedKeyProvider built over ItemKeyProvider(28), an IndexedContentType, and
 * a SelectableItemContent row body wrapped as a composable lambda instance. The selected ids,
 * modifier and selectionEnabled flag reach the rows only through SelectableItemContent.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.ui.lists.IndexedContentType

class NotificationListContent(
    val list: List<*>,
    val selectedIds: Set<*>,
    val modifier: Modifier,
    val selectionEnabled: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val keySelector = ItemKeyProvider(28)
        val list = this.list
        val size = list.size
        val key = IndexedKeyProvider(keySelector, list, 14)
        val contentType = IndexedContentType(20, list)
        val itemContent = SelectableItemContent(list, this.selectedIds, this.modifier, this.selectionEnabled)
        scope.items(size, key, contentType, composableLambdaInstance(-632812321, true, itemContent))
    }
}
