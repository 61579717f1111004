package app.ui.model

import app.routes.MainSectionRoute

/** The dashboard's planning button opens the calendar (NavigationLambda kind 0). */
enum class AuthRoutes(@JvmField val route: String) {
    DESTINATION(MainSectionRoute.route)
}
