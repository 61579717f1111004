/*
 * Builds one list item: reads the option at index from captured1 and shows an OptionChip that gets
 * captured2 == option and !captured3. Its click action is an IndexedActionLambda with id 0 over
 * captured4, so a click passes the option on. The action is rebuilt only when
 * composer.g(captured4) or composer.e(option) is true or Q() returns T.n_2.a.
 */
package app.ui

import app.ui.compose.OptionChipKt

/**
 * Lazy list item content that shows one option chip per entry of [captured1].
 */
class IndexedItemContentLambda(
    @JvmField val captured1: List<*>,
    @JvmField val captured2: Int,
    @JvmField val captured3: Boolean,
    @JvmField val captured4: l5.k_2,
    @JvmField val captured5: l5.a_2
) : kotlin.jvm.internal.Lambda<Any?>(4), l5.p_2 {
    override fun q(itemScopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = itemScopeArg as A.u_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as T.s_2
        val changed = (changedArg as Number).toInt()
        val scopeDirty = if ((changed and 6) == 0) {
            (if (composer.g(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        val dirty = if ((changed and 0x30) == 0) {
            scopeDirty or (if (composer.e(index)) 32 else 16)
        } else {
            scopeDirty
        }
        // Example: with changed = 146 and both checks false, dirty stays 146, and 146 and 0x93 is
        // 146, so V() runs when G() is true.
        if ((dirty and 0x93) == 146 && composer.G()) {
            composer.V()
        } else {
            val option = (captured1.get(index) as Number).toInt()
            composer.b0(419929460)
            val selected = captured2 == option
            val enabled = !captured3
            composer.b0(-540637133)
            val onSelect = this.captured4
            val anyChanged = composer.g(onSelect) or composer.e(option)
            var action = composer.Q()
            if (anyChanged || action === T.n_2.a) {
                action = IndexedActionLambda(option, 0, onSelect)
                composer.l0(action)
            }
            val onClick = action as l5.a_2
            composer.r(false)
            OptionChipKt.OptionChip(option, selected, enabled, onClick, captured5, composer, 0)
            composer.r(false)
        }
        return X4.A_2.a
    }
}
