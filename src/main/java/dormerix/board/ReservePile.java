/*
 * A single free cell. It takes a one-card pile only while it is empty. A tap lifts its card into
 * GameBoard.drag and records this pile as drag.lastPiece. canAutoMove reports whether that card
 * fits any home cell or tableau.
 */
package dormerix.board;

final class ReservePile extends Pile
{
    ReservePile(final int x, final int y) {
        super(x, y);
    }
    
    public final boolean canAccept(final Pile pile) {
        return pile.size() == 1 && this.isEmpty();
    }
    
    public final void onTap(final int n) {
        if (this.isEmpty()) {
            return;
        }
        GameBoard.drag.push(this.popTop());
        GameBoard.drag.lastPiece = this;
    }
    
    public final boolean canAutoMove() {
        if (this.isEmpty()) {
            return false;
        }
        final Pile pile = new Pile(0, 0);
        pile.push(this.top());
        for (int i = 0; i < GameBoard.homeCellCount; ++i) {
            if (GameBoard.homeCells[i].canAccept(pile)) {
                return true;
            }
        }
        for (int j = 0; j < GameBoard.tableauCount; ++j) {
            if (GameBoard.tableaux[j].canAccept(pile)) {
                return true;
            }
        }
        return false;
    }
}
