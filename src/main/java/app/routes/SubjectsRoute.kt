/*
 * Holds the "subjects" route string used to navigate to this destination.
 */
package app.routes

object SubjectsRoute {
    const val route = "subjects"
}
