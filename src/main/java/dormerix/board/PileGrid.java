/*
 * A pile that turns every pushed card face up and gives its top card to GameBoard.drag on tap.
 * canAutoMove reports whether that top card alone fits any foundation or column.
 */
package dormerix.board;

final class PileGrid extends Pile {
    PileGrid(int x, int y) {
        super(x, y);
    }

    public final void push(Card card) {
        // Only face-down cards are flipped, so every card held here is face up.
        if (!card.isFaceUp()) {
            card.flip();
        }
        super.push(card);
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
        for (int i = 0; i < GameBoard.foundationCount; i++) {
            if (GameBoard.foundations[i].canAccept(aTmp)) {
                return true;
            }
        }
        for (int i = 0; i < GameBoard.columnCount; i++) {
            if (GameBoard.columns[i].canAccept(aTmp)) {
                return true;
            }
        }
        return false;
    }
}
