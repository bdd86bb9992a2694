/*
 * A tableau column dealt face up from GameBoard.freeCellDeck and drawn 24 units apart, built down
 * in alternating colours. A tap lifts a run, from the tapped card to the top, into GameBoard.drag
 * when the run is short enough and correctly ordered. canAutoMove looks for a run that a home cell
 * or a tableau can take.
 */
package dormerix.board;

final class TableauPile extends Pile
{
    TableauPile(final int x, final int y, final int count) {
        super(x, y);
        for (int i = 0; i < count; ++i) {
            this.push(GameBoard.freeCellDeck.popTop());
            this.top().flip();
        }
    }
    
    public final boolean contains(final int px, final int py) {
        return px >= this.x - 30 && px <= this.x + 30 && py >= this.y - 42 && py <= this.y + 42 + 24 * (this.cards.size() - 1);
    }
    
    public final int dragOffset() {
        if (this.isEmpty()) {
            return 0;
        }
        if (!GameBoard.drag.isEmpty()) {
            return 0;
        }
        return -(this.size() - 1);
    }
    
    public final void render(final int dragY) {
        if (this.isEmpty()) {
            GameBoard.drag.setPosition(this.x, this.y);
            return;
        }
        // With y 100 and three cards this is 100 + 12 + 48 = 160. When nothing is being dragged,
        // the dragY step and the -42 shift move it further.
        int py = this.y + 12 + 24 * (this.cards.size() - 1);
        if (GameBoard.drag.isEmpty()) {
            py += dragY * 24 - 42;
        }
        GameBoard.drag.setPosition(this.x, py);
    }
    
    public final void onTap(final int py) {
        if (this.isEmpty()) {
            return;
        }
        // one card plus one more per free reserve can be moved at once
        int movable = 1;
        for (int i = 0; i < GameBoard.reserveCount; ++i) {
            if (GameBoard.reserves[i].isEmpty()) {
                ++movable;
            }
        }
        int first = 0;
        // Steps down card edges from the top of the first card. With y 100, a tap at py 110 passes
        // 82 and 106, stops at 130, and picks first = 2.
        int cardY = this.y - 42;
        while (first < this.size() - 1) {
            cardY += 24;
            if (cardY > py) {
                break;
            }
            ++first;
        }
        // Empty reserves set the limit on the run: with two empty reserves, at most three cards
        // can be lifted.
        if (this.size() - first > movable) {
            return;
        }
        for (int j = first; j < this.size() - 1; ++j) {
            // Each card must differ in colour from the next one and be exactly one rank higher.
            if (this.cardAt(j).colorIndex() == this.cardAt(j + 1).colorIndex() || this.cardAt(j).getRank() != this.cardAt(j + 1).getRank() + 1) {
                return;
            }
        }
        // Removing at index first each time shifts the rest down, so the run enters drag
        // bottom-first, in its original order.
        for (int k = this.size(); k > first; --k) {
            GameBoard.drag.push(this.removeAt(first));
        }
        GameBoard.drag.lastPiece = this;
    }
    
    public final void draw() {
        if (this.cards.isEmpty()) {
            GameBoard.drawEmptySlot(this.x, this.y);
            return;
        }
        int py = this.y;
        for (int i = 0; i < this.size(); ++i) {
            this.cardAt(i).draw(this.x, py);
            py += 24;
        }
    }
    
    public final boolean canAccept(final Pile pile) {
        if (this.isEmpty()) {
            return true;
        }
        final Card top = this.top();
        return pile.bottom().colorIndex() != top.colorIndex() && pile.bottom().getRank() == top.getRank() - 1;
    }
    
    public final boolean canAutoMove() {
        if (this.isEmpty()) {
            return false;
        }
        final Pile pile = new Pile(0, 0);
        int movable = 1;
        for (int i = 0; i < GameBoard.reserveCount; ++i) {
            if (GameBoard.reserves[i].isEmpty()) {
                ++movable;
            }
        }
        // With spare reserves and fewer cards than the limit, the whole column counts as movable.
        if (movable > 1 && movable > this.size()) {
            return true;
        }
        int count;
        if (movable > this.size()) {
            count = this.size();
        }
        else {
            count = movable;
        }
        // Grows the candidate pile one card at a time from the top, up to count cards, and asks
        // every home cell and tableau after each addition.
        for (int j = 1; j <= count; ++j) {
            pile.push(this.cardAt(this.size() - j));
            for (int k = 0; k < GameBoard.homeCellCount; ++k) {
                if (GameBoard.homeCells[k].canAccept(pile)) {
                    return true;
                }
            }
            for (int l = 0; l < GameBoard.tableauCount; ++l) {
                if (GameBoard.tableaux[l].canAccept(pile)) {
                    return true;
                }
            }
            pile.popTop();
        }
        return false;
    }
}
