package com.solbetro.app.ui.navigation

/**
 * Each destination carries the route string it is navigated by.
 */
sealed class Screen(val route: String) {
    data object Settings : Screen("settings")
}
