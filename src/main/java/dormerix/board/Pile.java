/*
 * Base card pile: a Vector of Card with index 0 at the bottom and the last element on top, placed
 * by its center (x, y). Subclasses override the hit test, the tap, drag placement, drawing and the
 * move rules. The defaults accept nothing, offer no automatic move and allow dragging.
 */
package dormerix.board;

import java.util.Vector;

class Pile
{
    protected int x;
    protected int y;
    protected Vector cards;
    
    Pile(final int x, final int y) {
        super();
        this.cards = null;
        this.x = x;
        this.y = y;
        this.cards = new Vector();
    }
    
    public final boolean isEmpty() {
        return this.cards.isEmpty();
    }
    
    public final Card top() {
        // On an empty pile, Vector.lastElement throws NoSuchElementException, and so does
        // firstElement in bottom, so check isEmpty first.
        return (Card) this.cards.lastElement();
    }
    
    public final Card bottom() {
        return (Card) this.cards.firstElement();
    }
    
    public final Card removeAt(final int index) {
        final Card card = (Card) this.cards.elementAt(index);
        this.cards.removeElementAt(index);
        return card;
    }
    
    public final Card cardAt(final int index) {
        return (Card) this.cards.elementAt(index);
    }
    
    public final Card popTop() {
        return this.removeAt(this.cards.size() - 1);
    }
    
    public final Card popBottom() {
        return this.removeAt(0);
    }
    
    public boolean contains(final int px, final int py) {
        // A 60 by 84 box centered on (x, y), matching the size of a card sprite.
        return px >= this.x - 30 && px <= this.x + 30 && py >= this.y - 42 && py <= this.y + 42;
    }
    
    public void render(final int n) {
        // Snaps the shared drag pile to this pile's center.
        GameBoard.drag.setPosition(this.x, this.y);
    }
    
    public int dragOffset() {
        return 0;
    }
    
    public void onTap(final int n) {
    }
    
    public void push(final Card card) {
        this.cards.addElement(card);
    }
    
    public final void insertBottom(final Card card) {
        this.cards.insertElementAt(card, 0);
    }
    
    public void draw() {
        if (this.cards.isEmpty()) {
            GameBoard.drawEmptySlot(this.x, this.y);
            return;
        }
        this.top().draw(this.x, this.y);
    }
    
    public boolean canAccept(final Pile pile) {
        return false;
    }
    
    public boolean canAutoMove() {
        return false;
    }
    
    public boolean isDraggable() {
        return true;
    }
    
    public final int size() {
        return this.cards.size();
    }
}
