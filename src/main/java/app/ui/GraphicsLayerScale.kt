/*
 * Hands the stored scaleX to i and scaleY to j on each call.
 */
package app.ui

class GraphicsLayerScale(val scaleX: Float, val scaleY: Float) : Function1<m0.Q_2, Unit> {
    override fun invoke(it: m0.Q_2) {
        it.i(scaleX)
        it.j(scaleY)
    }
}
