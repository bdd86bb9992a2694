/*
 * Carries a run of cards and remembers in lastPiece the pile they came from. placePiece moves the
 * whole run onto a pile that accepts it and adjusts Bonus.bonus by the source and target pile
 * types. draw fans the cards downward by the shared spacing.
 */
package dormerix.board;

 final class Column extends Pile {
	
	
	static int spacing;
	
	Pile lastPiece;
	
	
	Column(){
		
		super(0,0);
		
	}
	
	
	public final void setPosition(int x, int y){
		
		this.x = x;
		this.y = y;
		
	}	
	
	public final void placePiece(Pile pile){
		
		if (isEmpty()) return;
		if (pile == this.lastPiece) return;
		if (pile.canAccept(this)){
			
			if (this.lastPiece instanceof StackGrid){
				if (pile instanceof ListGrid) 
					Bonus.bonus -= 15;
			}
			else if (pile instanceof StackGrid) 
				Bonus.bonus += 10;
			else if (this.lastPiece instanceof PileGrid && pile instanceof ListGrid)
				Bonus.bonus += 5;
			
			if (Bonus.bonus < 0)
				Bonus.bonus = 0;
			
			
			// Taking cards from the bottom keeps the run in the same order on the target pile.
			while (!isEmpty())
				pile.push(popBottom());
		}
	}
	
	public final void draw(){
		
		int currentY = y + 42 - spacing / 2;
	
		for (int i = 0; i < size(); i++){
			
			if(size() > 1 && currentY >800+(i*spacing/(size()-1))){
				
				currentY = 800 + (i * spacing / (size() - 1));
			}
			
			cardAt(i).draw(x,currentY);
			currentY += spacing;
		}

		
		
	}
	
	
}
