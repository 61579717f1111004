/*
 * Compares items in one of two ways. Mode 0 treats them as indices into a List<Number> and
 * compares the fractional parts of the scores. Any other mode compares the string form of what an
 * (Any) -> Any selector returns.
 */
package app.ui.screens

import java.util.Comparator
import kotlin.math.floor

class KeyComparator(private val mode: Int, private val source: Any?) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(
        a: Any?,
        b: Any?,
    ): Int =
        when (mode) {
            0 -> {
                // Orders indices by the fractional part of their value, largest first.
                val scores = source as List<Number>
                // b is read before a, which gives descending order. With scores [1.2, 3.7], index
                // 1 (0.7) sorts before index 0 (0.2).
                val second = (b as Number).toInt()
                val first = (a as Number).toInt()
                compareValues(
                    scores[second].toDouble() - floor(scores[second].toFloat().toDouble()),
                    scores[first].toDouble() - floor(scores[first].toFloat().toDouble()),
                )
            }
            else -> {
                val selector = source as (Any) -> Any
                // Both items must be non-null here. The comparison is textual, so "10" sorts
                // before "9".
                compareValues(selector(a!!).toString(), selector(b!!).toString())
            }
        }
}
