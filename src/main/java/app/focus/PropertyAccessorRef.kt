/*
 * Read-only bound property reference whose get reads one property of the receiver, picked by
 * caseIndex: the host layout direction, a state value, or paint, gradient and shadow attributes.
 * Calling it as a function returns the same value as get.
 */
package app.focus

import app.drawing.Gradient
import app.drawing.Paint
import app.drawing.Shadow
import app.ui.compose.MutableStateHolder
import kotlin.jvm.internal.PropertyReference0Impl

class PropertyAccessorRef : PropertyReference0Impl {
    @JvmField
    val caseIndex: Int

    /**
     * Arguments arrive in a different order from the superclass constructor, which takes flags
     * last.
     */
    constructor(
        flags: Int,
        caseIndex: Int,
        owner: Class<*>,
        receiver: Any?,
        name: String,
        signature: String,
    ) : super(receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    override fun get(): Any? = when (caseIndex) {
        0 -> (receiver as ComposeHostView).composeLayoutDirection
        1 -> (receiver as MutableStateHolder).value
        2 -> (receiver as Paint).alpha
        3 -> (receiver as Gradient).brush
        4 -> (receiver as Gradient).alpha
        5 -> (receiver as Gradient).shaderBrushSpan
        6 -> (receiver as Paint).drawStyle
        7 -> (receiver as Shadow).color
        8 -> (receiver as Shadow).offset
        9 -> (receiver as Shadow).blurRadius
        else -> (receiver as Gradient).size
    }

    override fun invoke(): Any? = get()
}
