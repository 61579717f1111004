/*
 * Pairs a flashcard with its subject, which may be null.
 */
package app.presentation.jobs

import app.study.model.Flashcard
import app.study.model.Subject

data class FlashcardItem(val card: Flashcard, val subject: Subject?)
