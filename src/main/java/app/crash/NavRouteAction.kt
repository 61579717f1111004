/*
 * Runs one of several navigation behaviours chosen by caseIndex, taking one untyped argument whose
 * expected type depends on the case. Cases 0, 1, 3, 5 and any unlisted index treat it as a
 * NavOptionsBuilder; case 2 takes a Long timer id, case 4 a manager name or tab index, and case 6
 * a String room id.
 */
package app.crash

import app.navsetup.NavBuilderConfig
import app.routes.SubjectsRoute
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

class NavRouteAction(
    private val navController: NavController,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    // The NavOptionsBuilder cases pop back to the graph's start destination and keep its state.
    override fun invoke(value: Any?) {
        // A value of the wrong type for the chosen case fails its cast with a ClassCastException.
        when (caseIndex) {
            0 -> {
                val options = value as NavOptionsBuilder
                options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                options.launchSingleTop = true
                options.restoreState = true
            }
            1 -> {
                val options = value as NavOptionsBuilder
                options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                options.launchSingleTop = true
                options.restoreState = true
            }
            2 -> {
                val timerId = value as Long
                navController.navigate("timer/$timerId", NavBuilderConfig(21))
            }
            3 -> {
                val options = value as NavOptionsBuilder
                options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                options.launchSingleTop = true
                options.restoreState = true
            }
            4 -> {
                // The calendar names the manager to open; the subjects screen shows subjects on
                // tab 0 and routines on tab 1.
                val tabIdx = when (value) {
                    "subject" -> 0
                    "routine" -> 1
                    else -> value as Int
                }
                // For example "routine" gives tabIdx 1 and the route SubjectsRoute.route followed
                // by ?tab=1; any other string fails the Int cast. The options block is a new
                // instance that re-enters through case 5, popping to the start destination.
                navController.navigate("${SubjectsRoute.route}?tab=$tabIdx", NavRouteAction(navController, 5))
            }
            5 -> {
                val options = value as NavOptionsBuilder
                options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                options.launchSingleTop = true
                options.restoreState = true
            }
            6 -> {
                val roomId = value as String
                // No options are applied, so each call pushes a new detail entry on top of the
                // current back stack.
                navController.navigate("room_detail/$roomId")
            }
            else -> {
                val options = value as NavOptionsBuilder
                options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                options.launchSingleTop = true
                options.restoreState = true
            }
        }
    }
}
