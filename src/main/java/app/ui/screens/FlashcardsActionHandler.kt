/*
 * Bundles three two-argument callbacks into one function object, with the branch fixed at
 * construction by kind. Kind 0 launches FilterFlashcardsCoroutine on the FlashcardsViewModel held
 * in second and then writes false into the state held in first. Kind 1 passes first to resetFlag
 * and stores the message in the state held in second. Any other kind launches
 * SubscriptionRestoreAction on the SubscriptionViewModel held in second.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.presentation.jobs.FilterFlashcardsCoroutine
import app.presentation.jobs.SubscriptionRestoreAction
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import kotlinx.coroutines.launch

class FlashcardsActionHandler : (Any?, Any?) -> Unit {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(first: MutableState<Any?>, second: MutableState<Any?>) {
        this.kind = 1
        this.first = first
        this.second = second
    }

    /**
     * This constructor puts the view model in second. Kind 0 needs a FlashcardsViewModel with a
     * MutableState in first, and any kind other than 0 or 1 needs a SubscriptionViewModel with a
     * FlashcardsActionHandler in first. Passing 1 here makes invoke cast the view model to
     * MutableState and throw.
     */
    constructor(viewModel: ViewModel, first: Any?, kind: Int) {
        this.kind = kind
        this.second = viewModel
        this.first = first
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (this.kind) {
            0 -> {
                val deckId = p1 as Long?
                val difficulties = p2 as Set<*>
                val vm = this.second as FlashcardsViewModel
                // The flag is set to false as soon as launch returns, without waiting for the
                // filter job to finish.
                vm.viewModelScope.launch(block = FilterFlashcardsCoroutine(vm, difficulties, deckId, null))
                (this.first as MutableState<Any?>).value = false
            }
            1 -> {
                // The Boolean is cast but not used, so a non-Boolean argument still throws.
                p1 as Boolean
                val message = p2 as String
                resetFlag(this.first as MutableState<Any?>)
                (this.second as MutableState<Any?>).value = message
            }
            else -> {
                val enabled = p1 as Boolean
                val items = p2 as List<*>
                val subscription = this.second as SubscriptionViewModel
                subscription.viewModelScope.launch(
                    block = SubscriptionRestoreAction(enabled, this.first as FlashcardsActionHandler, items, subscription, null)
                )
            }
        }
    }
}
