/*
 * Places 16 strokes every 22.5 degrees around the centre of a d-sized square, each reaching from
 * 0.36d to 0.50d out, so d = 100 gives 36 to 50.
 */
package app.ui

import kotlin.math.PI

/** Draws 16 radial strokes between 36% and 50% of [d] around the centre. */
class RadialDotsDrawer(val d: Float, val col: Long) : Function1<o0.d_2, Unit> {
    override operator fun invoke(p: o0.d_2) {
        val c = S3.g_2.f(d / 2f, d / 2f)
        val r1 = d * 0.36f; val r2 = d * 0.50f
        repeat(16) { i -> val a = i * 2.0 * PI / 16; val p1 = S3.g_2.f(l0.c_2.d(c) + (r1 * kotlin.math.cos(a)).toFloat(), l0.c_2.e(c) + (r1 * kotlin.math.sin(a)).toFloat())
        val p2 = S3.g_2.f(l0.c_2.d(c) + (r2 * kotlin.math.cos(a)).toFloat(), l0.c_2.e(c) + (r2 * kotlin.math.sin(a)).toFloat())
        o0.d_2.Z(p, col, p1, p2, d * 0.028f, 1, null, 0, 480) }
    }
}
