/*
 * A discard pile seeded with one card from GameBoard.deck. Every pushed card is turned face up. It
 * takes a single card one rank above or below its top, whatever the suit, wrapping between king
 * and ace.
 */
package dormerix.board;

final class WastePile extends Pile
{
    WastePile(final int x, final int y) {
        super(x, y);
        this.push(GameBoard.deck.popTop());
    }
    
    public final void push(final Card card) {
        if (!card.isFaceUp()) {
            card.flip();
        }
        super.push(card);
    }
    
    public final boolean canAccept(final Pile pile) {
        if (pile.size() != 1) {
            return false;
        }
        // Example: a top king (12) takes a queen (11) or an ace, and a top ace takes a 2 (rank 1)
        // or a king.
        if (this.top().isKing() && (pile.top().rank == this.top().rank - 1 || pile.top().isAce())) {
            return true;
        }
        if (this.top().isAce() && (pile.top().rank == this.top().rank + 1 || pile.top().isKing())) {
            return true;
        }
        return pile.top().rank == this.top().rank - 1 || pile.top().rank == this.top().rank + 1;
    }
}
