/*
 * A one-card pile taken face up from GameBoard.pyramidDeck, playable only while leftCover and
 * rightCover are both -1. A free card can be dragged, a free king is removed by a single tap, and
 * a free card accepts one dropped card whose rank sums to 11 with its own. push empties the pile
 * when a second card lands, so a matching drop removes both cards.
 */
package dormerix.board;

final class LockedGrid extends Pile {
    /**
     * Only ever compared with -1 here; any other value makes the card unplayable and untouchable.
     */
    int leftCover;
    int rightCover;

    LockedGrid(int x, int y, int left, int right) {
        super(x, y);
        leftCover = left;
        rightCover = right;
        push(GameBoard.pyramidDeck.popTop());
        top().flip();
    }

    public final boolean contains(int px, int py) {
        if (leftCover == -1 && rightCover == -1) {
            return super.contains(px, py);
        }
        return false;
    }

    public final boolean canAccept(Pile source) {
        if (source.size() != 1) {
            return false;
        }
        if (leftCover == -1 && rightCover == -1) {
            if (isEmpty()) {
                return false;
            }
            // Example: rank 4 dropped on rank 7 sums to 11 and is accepted. Ranks are summed as
            // stored.
            if (source.top().rank + top().rank == 11) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final void onTap(int index) {
        if (isEmpty()) {
            return;
        }
        if (leftCover == -1 && rightCover == -1) {
            // A king leaves play without being dragged. Any other free card moves into
            // GameBoard.drag with this pile recorded as lastPiece.
            if (top().isKing()) {
                popTop();
                return;
            }
            GameBoard.drag.push(popTop());
            GameBoard.drag.lastPiece = this;
            return;
        }
    }

    public final boolean isDraggable() {
        if (!isEmpty() && leftCover == -1 && rightCover == -1) {
            return true;
        }
        return false;
    }

    public final void push(Card card) {
        super.push(card);
        // A second card clears the pile, taking both the landed card and the one beneath it.
        if (size() > 1) {
            while (!isEmpty()) {
                popTop();
            }
        }
    }

    public final void draw() {
        if (!cards.isEmpty()) {
            top().draw(x, y);
        }
    }

    /**
     * A free king counts as a move at once. Otherwise the top card is tried alone against every
     * tableau pile, every waste and the foundation.
     */
    public final boolean canAutoMove() {
        if (isEmpty()) {
            return false;
        }
        if (leftCover == -1 && rightCover == -1) {
            if (top().isKing()) {
                return true;
            }
            Pile tmp = new Pile(0, 0);
            tmp.push(top());
            for (int i = 0; i < GameBoard.tableauPileCount; i++) {
                if (GameBoard.tableauPiles[i].canAccept(tmp)) {
                    return true;
                }
            }
            for (int i = 0; i < GameBoard.wasteCount; i++) {
                if (GameBoard.wastes[i].canAccept(tmp)) {
                    return true;
                }
            }
            if (GameBoard.foundation.canAccept(tmp)) {
                return true;
            }
            return false;
        }
        return false;
    }
}
