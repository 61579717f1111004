/*
 * Supplies two composable bodies behind one four-argument function, selected by kind. Kind 0 is a
 * lazy-list item body. It reads the notification at the given index from source, remembers two
 * NotificationMarkAction callbacks keyed on that item and the NotificationsViewModel in owner, and
 * renders NotificationItem with them. Any other kind is a navigation destination body. It looks up
 * the entry in the list held by owner's State and, if the entry is found, wraps ScopedContent in a
 * composable lambda and hands it, with the SaveableStateHolder in source, to provideEntryOwners.
 * The last argument is the Compose change mask.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import app.study.model.AppNotification
import app.ui.base.ScopedContent
import app.ui.components.NotificationItem
import app.ui.navigation.provideEntryOwners
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel

class NotificationItemContent(
    val source: Any?,
    val kind: Int,
    val owner: Any?
) : (Any?, Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Change bits: 4/2 for the item scope, 32/16 for the index
                var dirty = changed
                // Bits 2 and 4 are both zero only when the caller did not report the scope. In
                // that case the composer is asked, and 4 (changed) or 2 (unchanged) is recorded.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skipping needs bit 1 and bit 0 of the mask as 1 and 0, bit 16, and bit 128,
                // which only the caller's mask can supply. For example, 2 or 16 or 128 = 146
                // skips, but an index that changed sets 32 instead of 16, so the item recomposes.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index outside source's bounds throws here.
                    val item = (source as List<*>)[index] as AppNotification
                    // Each remembered callback sits in its own replace group, so the two
                    // rememberedValue slots are read and written separately.
                    composer.startReplaceGroup(-2130093469)
                    composer.startReplaceGroup(624027847)
                    val itemChanged = composer.changed(item)
                    val viewModel = owner as NotificationsViewModel
                    val zK = itemChanged or composer.changedInstance(viewModel)
                    var objV = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The callback is rebuilt only when the item or view model changed, or when
                    // nothing was stored yet. Otherwise NotificationItem receives the same
                    // instance on every recomposition.
                    if (zK || objV === empty) {
                        objV = NotificationMarkAction(item, viewModel)
                        composer.updateRememberedValue(objV)
                    }
                    val firstAction = objV as () -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(624033885)
                    val zK2 = composer.changedInstance(viewModel) or composer.changed(item)
                    var objV2 = composer.rememberedValue()
                    if (zK2 || objV2 === empty) {
                        objV2 = NotificationMarkAction(viewModel, item)
                        composer.updateRememberedValue(objV2)
                    }
                    val secondAction = objV2 as () -> Unit
                    composer.endReplaceGroup()
                    NotificationItem(item, firstAction, secondAction, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val scope = p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                val entries = (owner as State<*>).value as List<*>
                // lastOrNull keeps the newest equal entry. If the entry has left the list, nothing
                // is composed for it.
                val current = entries.lastOrNull { entry == it } as NavBackStackEntry?
                if (current != null) {
                    val content = composableLambda(composer, -1425390790, true, ScopedContent(current, 13, scope))
                    provideEntryOwners(current, source as SaveableStateHolder, content, composer, 456)
                }
            }
        }
    }
}
