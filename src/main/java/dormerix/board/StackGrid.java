/*
 * A pile built up by suit: an ace starts it, then each single card must share the top card's suit
 * and be one rank higher. Its top card can be dragged back out, and canAutoMove asks whether that
 * card fits any column.
 */
package dormerix.board;

final class StackGrid extends Pile {
    StackGrid(int x, int y) {
        super(x, y);
    }

    public final boolean canAccept(Pile source) {
        if (source.size() != 1) {
            return false;
        }
        if (isEmpty()) {
            return source.bottom().isAce();
        }
        Card card = top();
        // Example: on a rank 3 card, only a rank 4 card of the same suit fits. Multi-card drops
        // are refused above.
        return source.bottom().getSuit() == card.getSuit() && source.bottom().getRank() == card.getRank() + 1;
    }

    public final void onTap(int index) {
        if (!isEmpty()) {
            GameBoard.drag.push(popTop());
            GameBoard.drag.lastPiece = this;
        }
    }

    public final boolean canAutoMove() {
        if (isEmpty()) {
            return false;
        }
        Pile aTmp = new Pile(0, 0);
        aTmp.push(top());
        for (int i = 0; i < GameBoard.columnCount; i++) {
            if (GameBoard.columns[i].canAccept(aTmp)) {
                return true;
            }
        }
        return false;
    }

    public final void draw() {
        if (cards.isEmpty()) {
            GameBoard.drawSuit(x, y);
        } else {
            top().draw(x, y);
        }
    }
}
