/*
 * Turns the stored index into an action chosen by id: pass it to a captured callback, write it
 * through StatsViewModel.selectedIndex, or return that element of captured1's r0().
 */
package app.ui

import com.solbetro.app.presentation.viewmodel.StatsViewModel

/**
 * No-argument action bound to an [index]; [id] selects what is done with it.
 */
class IndexedActionLambda(
    @JvmField val index: Int,
    @JvmField val id: Int,
    @JvmField val captured1: Any?
) : l5.a_2 {
    override fun invoke(): Any? {
        // Any id other than 0 or 1 takes the else branch.
        return when (this.id) {
            0 -> {
                (captured1 as l5.k_2).invoke(index)
                X4.A_2.a
            }
            1 -> {
                val selection = (captured1 as StatsViewModel).selectedIndex
                selection.l(null, index)
                X4.A_2.a
            }
            else -> {
                (captured1 as A5.c_2).r0().get(index) as A5.M
            }
        }
    }
}
