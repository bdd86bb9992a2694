/*
 * A holding spot for one face-up card. Pushing onto an empty slot stores the card face up. Pushing
 * onto an occupied slot pops its card and does not store the incoming one, so a matching drop
 * clears the slot.
 */
package dormerix.board;

final class SlotGrid extends Pile {
    SlotGrid(int x, int y) {
        super(x, y);
    }

    public final void push(Card card) {
        if (!isEmpty()) {
            popTop();
        } else {
            if (!card.isFaceUp()) {
                card.flip();
            }
            super.push(card);
        }
    }

    public final void onTap(int index) {
        if (!isEmpty()) {
            // A king stays put when tapped; any other card moves to GameBoard.drag.
            if (top().isKing()) {
                return;
            }
            GameBoard.drag.push(popTop());
            GameBoard.drag.lastPiece = this;
        }
    }

    public final boolean canAccept(Pile source) {
        if (source.size() != 1) {
            return false;
        }
        if (isEmpty()) {
            return false;
        }
        // A card dragged out of any SlotGrid cannot pair onto a slot. Otherwise the two ranks must
        // sum to 11, e.g. 3 and 8.
        if (GameBoard.drag.lastPiece instanceof SlotGrid) {
            return false;
        }
        if (source.top().rank + top().rank == 11) {
            return true;
        }
        return false;
    }

    /**
     * A king never reports a move. Any other top card is tried against the tableau piles and the
     * foundation, but not the wastes.
     */
    public final boolean canAutoMove() {
        if (isEmpty()) {
            return false;
        }
        if (top().isKing()) {
            return false;
        }
        Pile tmp = new Pile(0, 0);
        tmp.push(top());
        for (int i = 0; i < GameBoard.tableauPileCount; i++) {
            if (GameBoard.tableauPiles[i].canAccept(tmp)) {
                return true;
            }
        }
        if (GameBoard.foundation.canAccept(tmp)) {
            return true;
        }
        return false;
    }
}
