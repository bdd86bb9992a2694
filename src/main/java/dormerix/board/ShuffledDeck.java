/*
 * Builds all 52 cards in suit and rank order, then moves them here by repeatedly removing the card
 * at a Randomizer-chosen index. Every card ends up in this pile face down.
 */
package dormerix.board;

import dormerix.core.Randomizer;

final class ShuffledDeck extends Pile
{
    ShuffledDeck(final int x, final int y) {
        super(x, y);
        final Pile pile = new Pile(0, 0);
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j <= 12; ++j) {
                pile.push(new Card(i, j));
            }
        }
        while (!pile.isEmpty()) {
            this.push(pile.removeAt(Randomizer.nextInt(pile.size())));
        }
    }
}
