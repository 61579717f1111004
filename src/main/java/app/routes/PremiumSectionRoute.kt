package app.routes

import com.solbetro.app.ui.navigation.Screen

/** The settings screen: the drawer's settings button and entry navigate to Screen.Settings.route. */
object PremiumSectionRoute {
    val route = Screen.Settings.route
}
