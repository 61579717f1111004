/*
 * Cache-draw block that builds 520 sparkles from a seeded Random and draws them behind the content
 * through DotsDrawLambda, together with the start time and duration.
 */
package app.ui.screens

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import kotlin.random.Random

internal class SparkleDrawer(
    private val radius: Float,
    private val sparkleSeed: Int,
    private val startTime: Long,
    private val duration: Long,
) : Function1<Any?, Any?> {
    private val count = 520
    override fun invoke(p1: Any?): Any {
        val cacheScope = p1 as CacheDrawScope
        // Seeding with sparkleSeed makes each rebuild of the cache produce the same sparkles.
        val random = Random(sparkleSeed)
        val sparkles = List(count) { i ->
            val offset = Offset(random.nextFloat(), random.nextFloat())
            // speed falls in [0.35, 1.15), so each sparkle's radius is between 0.35 and 1.15 times
            // radius; with radius 10 that gives 3.5 to 11.5.
            val speed = random.nextFloat() * 0.8f + 0.35f
            val angle = random.nextFloat()
            val r = radius * speed
            Triple(offset, r, angle)
        }
        val start = startTime
        val total = duration
        val dotsDrawLambda = DotsDrawLambda(sparkles, start, total)
        return cacheScope.onDrawBehind(dotsDrawLambda)
    }
}
