/*
 * Holds the "dashboard" route string used to navigate to this destination.
 */
package app.routes

object DashboardRoute {
    const val route = "dashboard"
}
