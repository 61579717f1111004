/*
 * A callback that, depending on caseIndex, passes amount or a value derived from it to methods of
 * its argument.
 */
package app.ui

class GraphicsLayerUpdater(val caseIndex: Int, val amount: Float) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val graphicsLayer = p1 as m0.Q_2
        when (caseIndex) {
            0 -> graphicsLayer.a(amount)
            1 -> {
                // At amount 0 this passes 0.4 and 8; at amount 1 it passes 1.0 and 0.
                graphicsLayer.a(0.4f + (amount * 0.6f))
                graphicsLayer.s(8f * (1f - amount))
            }
            2 -> graphicsLayer.a(0.45f + (amount * 0.55f))
            else -> {
                graphicsLayer.i(amount)
                graphicsLayer.j(amount)
            }
        }
        return Unit
    }
}
