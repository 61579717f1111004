/*
 * Holds the note being edited, or null when none is.
 */
package app.ui.screens

import app.study.model.Note

data class EditorState(val editing: Note?) : UiMarker {
    override fun toString(): String = "Editor(editing=$editing)"
}
