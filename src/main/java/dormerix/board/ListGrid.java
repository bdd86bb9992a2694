/*
 * A tableau column dealt from GameBoard.stock. Face-down cards sit 14 pixels apart and face-up
 * ones 28, and contains, render, onTap and draw each rebuild these offsets, so the spacing must
 * change in all of them together. A tap lifts the touched face-up card and everything above it
 * into GameBoard.drag. canAccept takes a run whose bottom card is one rank lower than the top and
 * of another color, and an empty column takes only a run starting with a king.
 */
package dormerix.board;

final class ListGrid extends Pile {
    ListGrid(int x, int y, int initialCount) {
        super(x, y);
        // Cards come off the stock top in order, and only the last one dealt is flipped.
        for (int i = 0; i < initialCount; i++) {
            push(GameBoard.stock.popTop());
        }
        top().flip();
    }

    public final boolean canAccept(Pile source) {
        if (isEmpty()) {
            return source.bottom().isKing();
        }
        Card t;
        if (!(t = top()).isFaceUp()) {
            return false;
        }
        // Example: a top card of rank 7 accepts a run whose bottom card has rank 6 and a different
        // colorIndex. The run's other cards are not checked here.
        if (source.bottom().colorIndex() != t.colorIndex() && source.bottom().getRank() == t.getRank() - 1) {
            return true;
        }
        return false;
    }

    public final boolean contains(int px, int py) {
        // The hit box is 60 pixels wide and runs from y-42 down past the last card, with each
        // face-down card taking back 14 of its 28 pixels. Example: 5 cards with 2 face-down gives
        // a bottom edge of y+42+112-28 = y+126.
        if (px < this.x - 30 || px > this.x + 30 || py < this.y - 42 || py > this.y + 42 + (size() - 1) * 28 - (countSettled() * 28 / 2)) {
            return false;
        }
        return true;
    }

    public final void render(int dragY) {
        if (isEmpty()) {
            GameBoard.drag.setPosition(x, y);
            return;
        }
        // Starts at y+14 and adds 28 for each face-up card and 14 for each face-down card, except
        // the last. When drag is empty, dragY shifts the position by 28 per step, less 42.
        int py = y + 14;
        for (int i = 0; i < size() - 1; i++) {
            if (cardAt(i).faceUp) {
                py += 28;
            } else {
                py += 14;
            }
        }
        if (GameBoard.drag.isEmpty()) {
            py += dragY * 28 - 42;
        }
        GameBoard.drag.setPosition(x, py);
    }

    /**
     * Returns minus the number of face-up cards below the top. Example: 6 cards with 2 face-down
     * give -3. Returns 0 when the column is empty or a drag is already held.
     */
    public final int dragOffset() {
        if (isEmpty()) {
            return 0;
        }
        if (!GameBoard.drag.isEmpty()) {
            return 0;
        }
        return -((size() - 1) - countSettled());
    }

    public final void onTap(int py) {
        if (!isEmpty()) {
            int i = 0;
            // Walks down from y-42, adding 14 per face-down card and 28 per face-up one, and stops
            // at the first card whose next step lies past py. If py is below every step, the last
            // card is chosen.
            int py2 = this.y - 42;
            while (i < size() - 1) {
                if (i < countSettled()) {
                    py2 += 14;
                } else {
                    py2 += 28;
                }
                if (py2 > py) {
                    break;
                }
                i++;
            }
            // removeAt(i) repeatedly takes the next card up, so cards i to the top go into drag in
            // their original order. Tapping a face-down card moves nothing.
            if (cardAt(i).isFaceUp()) {
                for (int j = size(); j > i; j--) {
                    GameBoard.drag.push(removeAt(i));
                }
                GameBoard.drag.lastPiece = this;
            }
        }
    }

    public final void draw() {
        if (cards.isEmpty()) {
            GameBoard.drawEmptySlot(x, y);
            return;
        }
        int py = this.y;
        for (int i = 0; i < size(); i++) {
            Card card;
            (card = cardAt(i)).draw(x, py);
            if (card.faceUp) {
                py += 28;
            } else {
                py += 14;
            }
        }
    }

    private int countSettled() {
        int i = 0;
        while (i < size() && !cardAt(i).isFaceUp()) {
            i++;
        }
        return i;
    }

    /**
     * First tries the top card alone against the foundations, then face-up cards against the
     * columns. A fit onto an empty column counts only when the card is not at index 0, the bottom
     * of this column.
     */
    public final boolean canAutoMove() {
        if (isEmpty()) {
            return false;
        }
        size();
        countSettled();
        Pile aTmp = new Pile(0, 0);
        aTmp.push(top());
        for (int i = 0; i < GameBoard.foundationCount; i++) {
            if (GameBoard.foundations[i].canAccept(aTmp)) {
                return true;
            }
        }
        aTmp.popTop();
        for (int i = 0; i < size(); i++) {
            if (cardAt(i).isFaceUp()) {
                countSettled();
                aTmp.insertBottom(cardAt(i));
                for (int s = 0; s < GameBoard.columnCount; s++) {
                    if (GameBoard.columns[s].canAccept(aTmp) && (!GameBoard.columns[s].isEmpty() || i != 0)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
