/*
 * Wraps one untyped holder value and reads it as a different type in each callback: a two-argument
 * function merged into m_2.g under the m_2.b lock, a Z_2 whose Boolean value is negated, a State
 * holding a one-argument function called with the activity result, or a Context used to build g_2
 * from a request.
 */
package app.ui.compose

import M5.e_2
import R5.p_2
import T.Z_2
import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import com.solbetro.app.MainActivity
import app.ui.runtime.m_2
import f2.g_2

class AppCallbackHolder(private val holder: Any) : ActivityResultCallback<Any?>, e2.a_2, n1.d_2 {
    constructor() : this(h7.b_2.d)

    fun commitStore() {
        val expr = holder as Function2<*, *, *>
        synchronized(m_2.b) {
            m_2.g = Y4.o_2.j1(m_2.g, expr)
        }
    }

    override fun a(): Boolean {
        val flags = MainActivity.DEFAULT_FLAGS
        return !((holder as Z_2).value as Boolean)
    }

    override fun onActivityResult(data: Any?) {
        val result = holder as State<*>
        val fn = result.value as (Any?) -> Any?
        fn.invoke(data)
    }

    override fun d(request: p_2): e2.b_2 {
        val context = holder as Context
        val callback = request.e as e_2
        val name = request.d as String?
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString())
        }
        return g_2(context, name, callback, true, true)
    }
}
