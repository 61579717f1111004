/*
 * A callback whose caseIndex picks an action on its argument. Cases 0 and 1 pass values derived
 * from the Animatable held in source to the argument's methods; any other index passes colours
 * taken from source to o0.d_2.B0.
 */
package app.ui

import androidx.compose.animation.core.Animatable

class GraphicsLayerBlock(val factor: Float, val caseIndex: Int, val source: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val graphicsLayer = p1 as m0.Q_2
                val animatable = source as Animatable<*, *>
                val value = (animatable.value as Number).toFloat()
                // With an animatable value of 0.5 and factor 1, p receives 0.8.
                graphicsLayer.p(value * factor * 1.6f)
            }
            1 -> {
                val graphicsLayer = p1 as m0.Q_2
                val animatable = source as Animatable<*, *>
                val value = (animatable.value as Number).toFloat()
                graphicsLayer.i(value * factor)
                graphicsLayer.j((animatable.value as Number).toFloat() * factor)
                graphicsLayer.a((animatable.value as Number).toFloat())
            }
            else -> {
                val canvas = p1 as o0.d_2
                val borderDefaults = source as P.J0_2
                // Both copies share colour a; the first uses factor as its alpha and the second
                // uses alpha 0.
                val colors = arrayOf(
                    borderDefaults.a.copy(alpha = factor),
                    borderDefaults.a.copy(alpha = 0f)
                )
                o0.d_2.B0(canvas, Z1.b_2.r(colors.asList()), 0.0f, 0L, 126)
            }
        }
        return Unit
    }
}
