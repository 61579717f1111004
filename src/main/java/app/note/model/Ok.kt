/*
 * Successful card result holding the list of generated cards.
 */
package app.note.model

data class Ok(val cards: List<GeneratedCard>) : CardResult
