/*
 * A function object that treats its argument as a list index: it casts it to Number, converts it
 * with toInt(), reads that element of items and returns what mapper gives for it. Every variant
 * value, including the else branch, takes this same path.
 */
package app.ui.screens

/** Maps a list index to the value [mapper] gives for the item at that index. */
class IndexedItemLambda(
    private val mapper: (Any?) -> Any?,
    private val items: List<*>,
    private val variant: Int
) : (Any?) -> Any? {

    /**
     * A non-Number argument throws ClassCastException, and an index outside 0 until items.size
     * throws IndexOutOfBoundsException; a Double such as 2.7 is truncated to 2, so items[2] is
     * mapped.
     */
    override fun invoke(index: Any?): Any? {
        return when (variant) {
            0 -> mapper(items[(index as Number).toInt()])
            1 -> mapper(items[(index as Number).toInt()])
            2 -> mapper(items[(index as Number).toInt()])
            3 -> mapper(items[(index as Number).toInt()])
            4 -> mapper(items[(index as Number).toInt()])
            5 -> mapper(items[(index as Number).toInt()])
            6 -> mapper(items[(index as Number).toInt()])
            7 -> mapper(items[(index as Number).toInt()])
            8 -> mapper(items[(index as Number).toInt()])
            9 -> mapper(items[(index as Number).toInt()])
            10 -> mapper(items[(index as Number).toInt()])
            11 -> mapper(items[(index as Number).toInt()])
            12 -> mapper(items[(index as Number).toInt()])
            13 -> mapper(items[(index as Number).toInt()])
            14 -> mapper(items[(index as Number).toInt()])
            else -> mapper(items[(index as Number).toInt()])
        }
    }
}
