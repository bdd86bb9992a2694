/*
 * Grid slot holding one face-up card dealt from GameBoard.monteCarloDeck when it is built. Slots
 * are numbered from 1, five to a row. A tap removes this card and the first neighbouring card of
 * equal rank, and canAutoMove reports whether such a neighbour exists.
 */
package dormerix.board;

 final class Seeker extends Pile {

	private int position;

	Seeker(int x, int y, int position) {

		super(x, y);

		this.position = position;
		this.push(GameBoard.monteCarloDeck.popTop());

	}
	
	
	@Override
	public final void onTap(int slotIndex) {
		
		
		if (isEmpty())
			return;
		
		// neighbouring slots on the five-wide grid, clipped at its edges
		int mover = position < 6 ? 0 : -5;
		int num1 = position > 15 ? 0 : 5;

		for (int i = mover; i <= num1; i += 5) {
			
			// position % 5 == 1 is the left edge and == 0 the right edge. For example, position 7
			// checks slots 1 to 3, 6, 8 and 11 to 13, at grid indexes one lower.
			int moveX = position % 5 == 1 ? 0 : -1;
			int num2 = position % 5 == 0 ? 0 : 1;
			
			for (int z = moveX; z <= num2; z++)
				if (position + z + i != position && GameBoard.grid[(position + z + i) - 1].isTargetMatch(this.top())) {
					GameBoard.grid[(position + z + i) - 1].popTop();
					this.popTop();
					return;
				}
		}

	}
	
	
	@Override
	public final void push(Card piece){
		
		// Every card pushed here is turned face up first.
		if (!piece.isFaceUp())
			piece.flip();
		
		super.push(piece);
	}
	
	
	private boolean isTargetMatch(Card card) {

		if (isEmpty())
			return false;
		
		return (card.rank == top().rank);
	}
	
	
	public final boolean canAutoMove(){
		
				if (isEmpty())
					return false;
			
				int movement = position < 6 ? 0 : -5;
				int limit = position > 15 ? 0 : 5;

				for (int i = movement; i <= limit; i += 5) {

					int start = position % 5 == 1 ? 0 : -1;
					int stop = position % 5 == 0 ? 0 : 1;

					for (int c = start; c <= stop; c++)
						if (position + c + i != position && GameBoard.grid[(position + c + i) - 1].isTargetMatch(this.top())) {
							return true;
						}
				}

				return false;
			
	
	}

}
