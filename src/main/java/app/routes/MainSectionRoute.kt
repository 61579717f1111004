/*
 * Holds the "calendar" route string used to navigate to this section.
 */
package app.routes

object MainSectionRoute {
    const val route = "calendar"
}
