/*
 * Emits the content for the item at a given index, choosing one of three renderings by caseIndex:
 * selectable Category entries, FlashcardItem rows with two actions, or pairs shown through
 * StatsTile. Each call reads items[index], so the list must hold the type that case casts to and
 * index must be in range, or the cast or lookup throws. extra and callback are untyped slots whose
 * meaning depends on caseIndex. Every branch first works out which arguments changed, skips when
 * nothing did, and otherwise remembers its click actions keyed on the callback and the item.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.presentation.jobs.FlashcardItem
import app.stats.ui.StatsTile
import app.study.model.Category
import app.ui.actions.SelectAction
import app.ui.common.IndexAction
import app.ui.common.ItemTitleContent
import com.solbetro.app.presentation.viewmodel.StatsViewModel

@Suppress("UNCHECKED_CAST")
class ListItemContentLambda(
    val items: List<*>,
    val extra: Any?,
    val callback: Any?,
    val caseIndex: Int
) : (z.b_2, Int, Composer, Int) -> Unit {

    /**
     * Maps the two flashcard callbacks onto case 1, storing firstAction in callback and
     * secondAction in extra; case 1 reads them back in that same pairing.
     */
    constructor(
        items: List<*>,
        firstAction: (FlashcardItem) -> Unit,
        secondAction: (FlashcardItem) -> Unit
    ) : this(items, secondAction, firstAction, 1)

    override fun invoke(scope: z.b_2, index: Int, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // When the caller left bits 0x06 unset, composer.changed(scope) chooses 4
                // (changed) or 2 (unchanged); the index check below does the same with 32 and 16
                // in bits 0x30.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The mask test passes only when bits 0x02, 0x10 and 0x80 are set and bit 0x01 is
                // clear. Example: changed 128 with scope and index unchanged gives 128|2|16 = 146,
                // so the body skips. If index changed, the result is 128|2|32 = 162, and 162 and
                // 0x93 = 130, so the body recomposes.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val category = items[index] as Category
                    composer.startReplaceableGroup(-527070689)
                    // This is an identity test: the entry is selected only when extra is this very
                    // Category object, not merely an equal one.
                    val selected = extra === category
                    composer.startReplaceableGroup(398642181)
                    val onSelect = callback as (Category) -> Unit
                    // Uses or rather than ||, so both changed checks run on every pass and read
                    // their slots in a fixed order; the SelectAction is rebuilt when either the
                    // callback or the category differs.
                    val invalid = composer.changed(onSelect) or composer.changed(category)
                    var action = composer.rememberedValue()
                    if (invalid || action == Composer.Empty) {
                        action = SelectAction(onSelect, category, false, 9)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceableGroup()
                    P.z0_2.c(
                        selected, onClick, b0.c_2.c(-192743486, ItemTitleContent(1, category), composer), null, false,
                        null, null, null, null, null, null, null, composer, 384, 0, 4088
                    )
                    composer.endReplaceableGroup()
                }
            }
            1 -> {
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = items[index] as FlashcardItem
                    composer.startReplaceableGroup(1540989617)
                    composer.startReplaceableGroup(-365929763)
                    val firstAction = callback as (FlashcardItem) -> Unit
                    // Each action sits in its own group with its own checks, so a new secondAction
                    // leaves the first remembered action untouched.
                    val firstInvalid = composer.changed(firstAction) or composer.changed(item)
                    var first = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (firstInvalid || first == empty) {
                        first = ItemClickAction(firstAction, item, 0)
                        composer.updateRememberedValue(first)
                    }
                    val onFirst = first as () -> Unit
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-365927937)
                    val secondAction = extra as (FlashcardItem) -> Unit
                    val secondInvalid = composer.changed(secondAction) or composer.changed(item)
                    var second = composer.rememberedValue()
                    if (secondInvalid || second == empty) {
                        second = ItemClickAction(secondAction, item, 1)
                        composer.updateRememberedValue(second)
                    }
                    val onSecond = second as () -> Unit
                    composer.endReplaceableGroup()
                    FlashcardItemRow(item, onFirst, onSecond, composer, 0)
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this branch each element must be a Pair of a String and an s0.e_2; any
                    // other content fails the casts below.
                    val entry = items[index] as Pair<*, *>
                    composer.startReplaceableGroup(927364363)
                    val title = entry.first as String
                    val icon = entry.second as s0.e_2
                    // callback must be a MutableState holding a Number. Only the item whose index
                    // equals that number as an Int is selected; for example, state 2 marks index
                    // 2.
                    val selected = ((callback as MutableState<*>).value as Number).toInt() == index
                    composer.startReplaceableGroup(722657229)
                    val viewModel = extra as StatsViewModel
                    // The index part depends on its bits in dirty: 32 (changed) forces a rebuild
                    // and 16 (unchanged) does not. Only a caller-supplied value whose xor with
                    // 0x30 exceeds 32, such as 0x40, calls composer.changed(index). The view model
                    // is compared by instance.
                    val invalid = composer.changedInstance(viewModel) or
                        ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32)
                    var action = composer.rememberedValue()
                    if (invalid || action == Composer.Empty) {
                        action = IndexAction(index, 1, viewModel)
                        composer.updateRememberedValue(action)
                    }
                    val onClick = action as () -> Unit
                    composer.endReplaceableGroup()
                    StatsTile(title, icon, selected, onClick, composer, 0)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
