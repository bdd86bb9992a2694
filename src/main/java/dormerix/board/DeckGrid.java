/*
 * Builds a shuffled 52-card pile and, on each tap, deals its top cards out to the waste piles in
 * GameBoard.wastes, one per waste. The deck is four suits of ranks 0 to 12, pushed in order into a
 * temporary pile and then moved over one card at a time.
 */
package dormerix.board;

import dormerix.core.Randomizer;

final class DeckGrid extends Pile {
    DeckGrid(int x, int y) {
        super(x, y);
        Pile allCards = new Pile(0, 0);
        for (int s = 0; s < 4; s++) {
            for (int r = 0; r <= 12; r++) {
                allCards.push(new Card(s, r));
            }
        }
        // Each pass moves a card from a random index of the cards still left, so with 52 cards the
        // first pick is from 0..51 and the last from index 0 only.
        while (!allCards.isEmpty()) {
            push(allCards.removeAt(Randomizer.nextInt(allCards.size())));
        }
    }

    /**
     * Dealing stops when this pile runs out, so with 2 cards left and 3 wastes only the first two
     * get a card. A waste's previous top card is popped before the new one lands.
     */
    public final void onTap(int index) {
        for (int i = 0; i < GameBoard.wasteCount; i++) {
            if (!isEmpty()) {
                if (!GameBoard.wastes[i].isEmpty()) {
                    GameBoard.wastes[i].popTop();
                }
                GameBoard.wastes[i].push(popTop());
            }
        }
    }

    public final boolean canAutoMove() {
        if (!isEmpty()) {
            return true;
        }
        return false;
    }

    public final void draw() {
        if (cards.isEmpty()) {
            GameBoard.drawEmptySlot(x, y);
        } else {
            for (int i = size() - 1; i >= 0; i--) {
                top().draw(x - i * 6.0F, y);
            }
        }
    }
}
