/*
 * Holds a plan's product id together with its display title.
 */
package app.ui.screens

data class PlanUi(
    val productId: String,
    val title: String,
)
