package app.ui.model

import com.solbetro.app.ui.navigation.Screen

/** The settings screen, opened from the AI consultant screen (NavigationLambda kind 7) to set the key. */
enum class AppRoutes(@JvmField val route: String) {
    DESTINATION(Screen.Settings.route)
}
