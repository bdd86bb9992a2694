package dormerix.board;

import dormerix.core.Randomizer;

final class ShuffledDeck extends Pile
{
    ShuffledDeck(final int n, final int n2) {
        super(n, n2);
        final Pile deck = this;
        final Pile pile = new Pile(0, 0);
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j <= 12; ++j) {
                pile.push(new Card(i, j));
            }
        }
        while (!pile.isEmpty()) {
            deck.push(pile.removeAt(Randomizer.nextInt(pile.size())));
        }
    }
}
