/*
 * A column of five face-up cards dealt from GameBoard.deck and drawn 28 units apart. Its top card
 * can be tapped onto GameBoard.discard when discard.canAccept takes it.
 */
package dormerix.board;

final class SpreadPile extends Pile
{
    SpreadPile(final int x, final int y, final int count) {
        super(x, y);
        for (int i = 0; i < 5; ++i) {
            // GameBoard.deck must hold at least five cards here, because popTop on an empty Vector
            // throws.
            this.push(GameBoard.deck.popTop());
            this.top().flip();
        }
    }
    
    public final boolean contains(final int px, final int py) {
        // With y 100 and five cards, the hit box spans y 58 to 254 (100 + 42 + 4 × 28).
        return px >= super.x - 30 && px <= super.x + 30 && py >= super.y - 42 && py <= super.y + 42 + 28 * (this.cards.size() - 1);
    }
    
    public final void onTap(final int n) {
        if (super.cards.isEmpty()) {
            return;
        }
        if (this.canAutoMove()) {
            GameBoard.discard.push(this.popTop());
        }
    }
    
    public final void render(final int n) {
        if (super.cards.isEmpty()) {
            GameBoard.drag.setPosition(super.x, super.y);
            return;
        }
        GameBoard.drag.setPosition(super.x, super.y + 28 * (super.cards.size() - 1));
    }
    
    public final void draw() {
        if (super.cards.isEmpty()) {
            GameBoard.drawEmptySlot(super.x, super.y);
            return;
        }
        int py = super.y;
        for (int i = 0; i < this.size(); ++i) {
            this.cardAt(i).draw(super.x, py);
            py += 28;
        }
    }
    
    public final boolean canAutoMove() {
        if (super.cards.isEmpty()) {
            return false;
        }
        // The top card goes into a temporary one-card pile only for the canAccept test.
        final Pile pile = new Pile(0, 0);
        pile.push(this.top());
        this.size();
        return GameBoard.discard.canAccept(pile);
    }
}
