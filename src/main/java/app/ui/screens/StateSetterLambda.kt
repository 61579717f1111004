/*
 * Callbacks that write into one shared state holder, with the kind chosen at construction deciding
 * how the input is checked. Kinds 2, 3, 5 and 6 do not write directly. Instead they fill a list
 * builder from an icon or colour list and hand the same state to each item's content. Input that
 * fails a check leaves the state at its previous value.
 */
package app.ui.screens

import T.Z_2
import app.lists.ItemContentTypeLambda
import app.study.model.Routine
import app.study.model.Subject
import b0.b_2
import z.e_2

class StateSetterLambda(
    val state: Z_2<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as String
                // Accepts up to 15 characters; a 16-character string is dropped and the old value
                // stays.
                if (value.length <= 15) state.value = value
            }
            1 -> {
                val value = p1 as String
                // Accepts "2024" but rejects "12a" or "12345". An empty string passes, since its
                // length is 0 and all() on no characters is true.
                if (value.length <= 4 && value.all { it.isDigit() }) state.value = value
            }
            2 -> {
                val items = (p1 as e_2)
                // The item count equals the list size. The content type and item content both read
                // the same list, so they stay aligned by index.
                items.V(
                    routineIcons.size,
                    null,
                    ItemContentTypeLambda(17, routineIcons),
                    b_2(-632812321, ItemListContent2(routineIcons, state, 2), true),
                )
            }
            3 -> {
                val items = (p1 as e_2)
                items.V(
                    subjectColors.size,
                    null,
                    ItemContentTypeLambda(18, subjectColors),
                    b_2(-632812321, ItemListContent2(subjectColors, state, 3), true),
                )
            }
            4 -> {
                val value = p1 as String
                if (value.length <= 20) state.value = value
            }
            5 -> {
                val items = (p1 as e_2)
                items.V(
                    subjectIcons.size,
                    null,
                    ItemContentTypeLambda(22, subjectIcons),
                    b_2(-632812321, ItemListContent2(subjectIcons, state, 5), true),
                )
            }
            6 -> {
                val items = (p1 as e_2)
                // This kind passes tags 21 and 4, while kind 3 uses 18 and 3 with the same colour
                // list.
                items.V(
                    subjectColors.size,
                    null,
                    ItemContentTypeLambda(21, subjectColors),
                    b_2(-632812321, ItemListContent2(subjectColors, state, 4), true),
                )
            }
            7 -> state.value = p1 as Subject
            8 -> state.value = p1 as Routine
            9 -> state.value = p1 as Routine
            10 -> {
                val value = p1 as String
                if (value.length <= 4 && value.all { it.isDigit() }) state.value = value
            }
            // Kinds 11, 12, 15, 16 and the fallback store the string without any check.
            11 -> state.value = p1 as String
            12 -> state.value = p1 as String
            13 -> state.value = p1 as Boolean
            14 -> {
                // Trim, drop '@', collapse whitespace and cap at 24 characters
                val n = (p1 as String).trim()
                    .replace("@", "")
                    .replace("\\s+".toRegex(), " ")
                    .take(24)
                // For example, "  @ali   reza " is trimmed to "@ali   reza", has the '@' removed
                // to give "ali   reza", and is collapsed to "ali reza".
                state.value = n
            }
            15 -> state.value = p1 as String
            16 -> state.value = p1 as String
            else -> state.value = p1 as String
        }
    }
}
