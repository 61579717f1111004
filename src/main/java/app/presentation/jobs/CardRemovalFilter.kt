/*
 * Copies a card list without the card at one index; an out-of-range index removes nothing.
 */
package app.presentation.jobs

import app.note.model.GeneratedCard

class CardRemovalFilter(private val index: Int) : Function1<List<GeneratedCard>, List<GeneratedCard>> {
    override fun invoke(cards: List<GeneratedCard>): List<GeneratedCard> {
        return cards.filterIndexed { i, _ -> i != index }
    }
}
