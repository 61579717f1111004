/*
 * Adapts a two-argument call into Y4.I_2.a: the first argument is the Composer, and bit 0 of the
 * stored changed mask is set.
 */
package app.ui.compose

import androidx.compose.runtime.Composer

class ComposableContentLambda(private val enabled: Boolean, private val content: () -> Any?, private val changed: Int, private val flags: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        (p1 as Number).toInt()
        p0 as Composer
        val changedVal = changed or 1
        Y4.I_2.a(enabled, content, p0, changedVal, flags)
        return Unit
    }
}
