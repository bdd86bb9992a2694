/*
 * Slot that takes one card when it is empty, or when that card's rank plus its top rank is 11 (a 4
 * on a 7, for example). push then empties the pile, so a matched pair leaves together.
 */
package dormerix.board;

 final class Linker extends Pile {

	Linker(int x, int y) {

		super(x, y);
	}
	
	
	public final boolean canAccept(Pile pile) {

		if (pile.size() != 1) {
			return false;
		} else {
			if (isEmpty()) {
				return true;
			}
			return (pile.top().rank + top().rank == 11);
		}

	}
	
	
	
	public final void onTap(int slotIndex){
		
		if (isEmpty())
			
			return;
		
		GameBoard.drag.push(this.popTop());
		GameBoard.drag.lastPiece = this;
		
	}
	
	
	public final void push(Card card){
		
		super.push(card);
		if ( size() > 1){
			
			while (!isEmpty())
				popTop();
		}
	}
	
	
	/**
	 * Empty counts as movable. Otherwise it tests its top card alone against each tableau and
	 * waste pile.
	 */
	public final boolean canAutoMove() {

		if (isEmpty()) {
			return true;
		}
		Pile probe = new Pile(0, 0);
		probe.push(top());
		for (int l = 0; l < GameBoard.tableauPileCount; l++) {
			if (GameBoard.tableauPiles[l].canAccept(probe)) {
				return true;
			}
		}
		for (int x = 0; x < GameBoard.wasteCount; x++) {
			if (GameBoard.wastes[x].canAccept(probe)) {
				return true;
			}
		}
		return false;
	}
}
