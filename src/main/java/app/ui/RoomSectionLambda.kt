/*
 * Implements one three-argument lambda whose mode is set by its constructor and stored in uiState.
 * Each call casts its arguments to a scope, a T.s_2 composer and an Int change mask, runs one of
 * three composable bodies and returns Unit. Mode 0 builds a SelectableItem with two remembered
 * actions. Mode 1 emits a layout node holding a label and an action icon. Any other mode emits a
 * node with a fixed message and a button whose action wraps a RoomViewModel, with onClearFilter
 * carrying whatever the active mode casts it to.
 */
package app.ui

import P.E5_2
import P.k2_2
import P.l6_2
import P.m6_2
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.ui.common.IndexedAction
import com.solbetro.app.ui.components.SelectableItem
import com.solbetro.app.ui.room.ActionIconContent
import com.solbetro.app.ui.room.IndexedLabel
import com.solbetro.app.ui.room.RoomViewModelAction

/**
 * The instance is itself the function, so one class serves three call sites that differ only in
 * uiState, index and onClearFilter.
 */
class RoomSectionLambda : (Any?, Any?, Any?) -> Any? {
    @JvmField
    val uiState: Int

    @JvmField
    val index: Int

    @JvmField
    val onClearFilter: Any

    constructor(index: Int, uiState: Int, onClearFilter: Function<*>) {
        this.uiState = uiState
        this.index = index
        this.onClearFilter = onClearFilter
    }

    /**
     * Fixes the mode to 2 so invoke takes the last branch, where onClearFilter is cast back to
     * RoomViewModel.
     */
    constructor(viewModel: RoomViewModel, index: Int) {
        uiState = 2
        onClearFilter = viewModel
        this.index = index
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (uiState) {
            0 -> {
                p1 as A.u_2
                val composer = p2 as T.s_2
                val changed = (p3 as Number).toInt()
                // For changed = 16 the mask 0x11 leaves 16, so if composer.G() also returns true
                // only composer.V() runs; for changed = 17 or 0 the body always runs.
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // True only for index 0; index 3, for example, gives false.
                    val isFiltered = index == 0
                    composer.b0(-540650542)
                    val callback = onClearFilter as Function1<*, *>
                    val callbackChanged = composer.g(callback)
                    var rememberedClick: Any? = composer.Q()
                    val emptyMarker = T.n_2.a
                    // A new CallbackAdapter is built and stored when composer.g reports a change
                    // for the callback or the slot holds the empty marker; otherwise the stored
                    // instance is reused.
                    if (callbackChanged || rememberedClick === emptyMarker) {
                        rememberedClick = CallbackAdapter(0, callback)
                        composer.l0(rememberedClick)
                    }
                    val onDrawerClick = rememberedClick as () -> Unit
                    // Closes the previous group, opens the next one and reads its remembered value
                    var rememberedSecond: Any? = A.b_2.g(composer, false, -540648603)
                    // IndexedAction(14) takes no input, so unlike the first slot it is built only
                    // when the read yields the empty marker.
                    if (rememberedSecond === emptyMarker) {
                        rememberedSecond = IndexedAction(14)
                        composer.l0(rememberedSecond)
                    }
                    val secondAction = rememberedSecond as () -> Unit
                    composer.r(false)
                    SelectableItem(0, isFiltered, false, onDrawerClick, secondAction, composer, 24966)
                }
            }

            1 -> {
                p1 as y.k0_2
                val composer = p2 as T.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    val endPadding = androidx.compose.foundation.layout.a_2.o(f0.n_2.b, 0.0f, 0.0f, 12f, 0.0f, 11)
                    val boxMeasurePolicy = y.r_2.e(f0.b_2.l, false)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materializedModifier = f0.a_2.d(composer, endPadding)
                    val nodeFactory = E0.j.b
                    // Execution continues only when composer.a is a T.e_2; otherwise T.d_2.M()
                    // runs and a NullPointerException ends the call.
                    if (composer.a !is T.e_2) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    composer.f0()
                    // When composer.O is true a node is created from nodeFactory; otherwise
                    // composer.o0() runs instead.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, boxMeasurePolicy, E0.j.f)
                    T.d_2.a0(composer, locals, E0.j.e)
                    val setKeyHash = E0.j.g
                    // The key-hash setter runs only when composer.O is set or the stored value
                    // differs from keyHash.
                    if (composer.O || composer.Q() != keyHash) {
                        X1.d_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, materializedModifier, E0.j.d)
                    // IndexedLabel gets index with 0, and ActionIconContent gets the handler,
                    // which is why onClearFilter must be a () -> Unit in this mode.
                    P.G_2.a(
                        b0.c_2.c(-1431234267, IndexedLabel(index, 0), composer), null,
                        b0.c_2.c(-1703288861, ActionIconContent(1, onClearFilter as () -> Unit), composer), composer, 390
                    )
                    composer.r(true)
                }
            }

            else -> {
                p1 as y.w_2
                val composer = p2 as T.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // Same node sequence as mode 1, here with the measure policy from y.u_2.a and
                    // a modifier built with 12f.
                    val cardPadding = androidx.compose.foundation.layout.a_2.k(f0.n_2.b, 12f)
                    val columnMeasurePolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materializedModifier = f0.a_2.d(composer, cardPadding)
                    val nodeFactory = E0.j.b
                    if (composer.a !is T.e_2) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, columnMeasurePolicy, E0.j.f)
                    T.d_2.a0(composer, locals, E0.j.e)
                    val setKeyHash = E0.j.g
                    if (composer.O || composer.Q() != keyHash) {
                        X1.d_2.u(keyHash, composer, keyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, materializedModifier, E0.j.d)
                    E5_2.b(
                        "\u067e\u0631\u062f\u0627\u062e\u062a\u0650 \u062a\u0645\u062f\u06cc\u062f \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f\u0647 \u0648\u0644\u06cc \u0628\u0647\u200c\u062f\u0644\u06cc\u0644 \u06cc\u06a9 \u062e\u0637\u0627 \u0627\u0639\u0645\u0627\u0644 \u0646\u0634\u062f.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(m6_2.a) as l6_2).l, composer, 6, 0, 65534
                    )
                    composer.b0(431921844)
                    val viewModel = onClearFilter as RoomViewModel
                    // Uses composer.i, not the composer.g of mode 0; a new
                    // RoomViewModelAction(viewModel, 0) is stored when it returns true or the slot
                    // holds T.n_2.a.
                    val viewModelChanged = composer.i(viewModel)
                    var rememberedAction: Any? = composer.Q()
                    if (viewModelChanged || rememberedAction === T.n_2.a) {
                        rememberedAction = RoomViewModelAction(viewModel, 0)
                        composer.l0(rememberedAction)
                    }
                    val onAction = rememberedAction as () -> Unit
                    composer.r(false)
                    // IndexedLabel gets index with 3 here, against 0 in mode 1.
                    k2_2.o(
                        onAction, null, false, null, null, null, null, null, null,
                        b0.c_2.c(433551371, IndexedLabel(index, 3), composer), composer, 805306368, 510
                    )
                    composer.r(true)
                }
            }
        }
        // Every branch ends here, so callers always receive Unit.
        return Unit
    }
}
