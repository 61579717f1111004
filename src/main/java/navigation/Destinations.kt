package navigation

import app.routes.DashboardRoute

/** Routes handed to the drawer's navigate callback; home is the dashboard. */
enum class Destinations(@JvmField val route: String) {
    home(DashboardRoute.route)
}
