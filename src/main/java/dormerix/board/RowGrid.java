/*
 * A pile started with one card from GameBoard.blackHoleDeck that keeps every card face up. It
 * takes single cards one rank above or below its top, wrapping between ace and king.
 */
package dormerix.board;

final class RowGrid extends Pile {
    RowGrid(int x, int y) {
        super(x, y);
        push(GameBoard.blackHoleDeck.popTop());
    }

    public final void push(Card card) {
        if (!card.isFaceUp()) {
            card.flip();
        }
        super.push(card);
    }

    public final boolean canAccept(Pile source) {
        if (source.size() != 1) {
            return false;
        }
        // On a king, a card one rank lower or an ace fits. On an ace, a card one rank higher or a
        // king fits. Otherwise only rank ±1 fits, so on rank 5 only 4 or 6.
        if (top().isKing()) {
            if (source.top().rank != top().rank - 1 && !source.top().isAce()) {
                return false;
            }
            return true;
        } else if (top().isAce()) {
            if (source.top().rank != top().rank + 1 && !source.top().isKing()) {
                return false;
            }
            return true;
        } else if (source.top().rank != top().rank - 1 && source.top().rank != top().rank + 1) {
            return false;
        } else {
            return true;
        }
    }
}
