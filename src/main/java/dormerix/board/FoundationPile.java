/*
 * Builds a suit upward from the ace one card at a time. It takes only single-card piles: an ace
 * when empty, otherwise the same suit one rank higher. A top card of rank 4 in hearts therefore
 * takes only rank 5 in hearts.
 */
package dormerix.board;

final class FoundationPile extends Pile
{
    FoundationPile(final int x, final int y) {
        super(x, y);
    }
    
    public final boolean canAccept(final Pile pile) {
        if (pile.size() != 1) {
            return false;
        }
        if (this.isEmpty()) {
            return pile.bottom().isAce();
        }
        final Card top = this.top();
        return pile.bottom().getSuit() == top.getSuit() && pile.bottom().getRank() == 1 + top.getRank();
    }
    
    public final void draw() {
        if (this.cards.isEmpty()) {
            GameBoard.drawSuit(this.x, this.y);
            return;
        }
        this.top().draw(this.x, this.y);
    }
}
