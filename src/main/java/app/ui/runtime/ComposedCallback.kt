/*
 * Mode 0 draws a unique id from m_2.d under the m_2.b lock and builds c_2 from it, the argument
 * cast to k_2, and both functions; other modes call first, then second.
 */
package app.ui.runtime

import app.ui.runtime.c_2
import app.ui.runtime.k_2
import app.ui.runtime.m_2

class ComposedCallback(private val first: Function1<Any?, Any?>, private val second: Function1<Any?, Any?>, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when (mode) {
            0 -> {
                // Post-increment: the id is the counter's old value, e.g. 5 is returned and leaves
                // m_2.d at 6.
                val id = synchronized(m_2.b) { m_2.d++ }
                c_2(id, p as k_2, first, second)
            }
            1 -> {
                invokeBoth(p)
            }
            else -> {
                invokeBoth(p)
            }
        }
    }

    private fun invokeBoth(value: Any?) {
        first.invoke(value)
        second.invoke(value)
    }
}
