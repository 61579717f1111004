/*
 * One generated flashcard: front text, back text and a difficulty label.
 */
package app.note.model

data class GeneratedCard(val front: String, val back: String, val difficulty: String)
