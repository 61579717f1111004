/*
 * Checks whether item is in list and returns the result wrapped in Compose mutable state.
 */
package app.crash

import androidx.compose.runtime.mutableStateOf

internal class StringListContainsCheck(
    private val type: Int,
    private val item: String,
    private val list: List<String>,
) : () -> Any {

    override fun invoke(): Any = when (type) {
        0 -> mutableStateOf(list.contains(item))
        else -> mutableStateOf(list.any { it == item })
    }
}
