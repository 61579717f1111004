/*
 * Holds the "stats" route string used to navigate to this destination.
 */
package app.routes

object StatsRoute {
    const val route = "stats"
}
