/*
 * A 52-card stock shuffled the same way as ShuffledDeck. A tap moves its top card onto
 * GameBoard.discard, and canAutoMove is true while any card remains.
 */
package dormerix.board;

import dormerix.core.Randomizer;

final class Stock extends Pile
{
    Stock(final int x, final int y) {
        super(x, y);
        final Pile pile = new Pile(0, 0);
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j <= 12; ++j) {
                pile.push(new Card(i, j));
            }
        }
        while (!pile.isEmpty()) {
            this.push(pile.removeAt(Randomizer.nextInt(pile.size())));
        }
    }
    
    public final void draw() {
        if (!this.isEmpty()) {
            for (int i = this.size() - 1; i >= 0; --i) {
                // Each layer is drawn 6 units further left, from back to front, so the stack shows
                // one sliver per card.
                this.top().draw(this.x - i * 6.0f, this.y);
            }
            return;
        }
        GameBoard.drawEmptySlot(this.x, this.y);
    }
    
    public final void onTap(final int n) {
        if (!this.isEmpty()) {
            GameBoard.discard.push(this.popTop());
        }
    }
    
    public final boolean canAutoMove() {
        return !this.isEmpty();
    }
}
