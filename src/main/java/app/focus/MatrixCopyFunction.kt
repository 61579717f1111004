/*
 * Shared two-argument actions, each a singleton fixed to one case: skipping a composer group,
 * loading a matrix into a MatrixHolder, or copying a View's matrix into a target Matrix.
 */
package app.focus

import android.graphics.Matrix
import android.view.View
import app.ui.compose.GroupComposer
import kotlin.jvm.internal.Lambda

class MatrixCopyFunction(
    arity: Int,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> {
            val composer = p1 as GroupComposer
            // Skips to the group end only when the low two bits of the second argument equal 2 and
            // the composer is skipping.
            if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            (p1 as MatrixHolder).setValues(p2 as Matrix)
            Unit
        }
        else -> {
            (p2 as Matrix).set((p1 as View).matrix)
            Unit
        }
    }

    companion object {
        @JvmField
        val TRANSFORM_STATE_ACTION = MatrixCopyFunction(2, 0)

        @JvmField
        val TRANSFORM_MATRIX_ACTION = MatrixCopyFunction(2, 1)

        @JvmField
        val TRANSFORM_COPY_ACTION = MatrixCopyFunction(2, 2)
    }
}
