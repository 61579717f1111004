package app.ui.screens

/** The notes screen shows its list. */
object Closed : UiMarker

/** The notes screen shows the tag editor. */
object TagEdit : UiMarker
