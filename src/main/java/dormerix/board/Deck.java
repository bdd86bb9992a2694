package dormerix.board;

import dormerix.core.Randomizer;

 final class Deck extends Pile {

	Deck(int x, int y) {

		super(x, y);

		Pile deckTemp = new Pile(0, 0);
		
		// Four suits of ranks 1 to 9 give a 36-card deck.
		for (int s = 0; s < 4; s++) {
			for (int r = 1; r <= 9; r++) {
				Card c = new Card(s, r);
				deckTemp.push(c);
			}
		}

		// shuffle by drawing the ordered cards at random
		while (!deckTemp.isEmpty())
			push(deckTemp.removeAt(Randomizer.nextInt(deckTemp.size())));

	}

	/**
	 * Each empty slot takes the top card of the next occupied later slot. If all later slots are
	 * empty, it takes a card from the deck.
	 */
	public final void onTap(int slotIndex) {

		for (int e = 0; e < 20; e++) {

			if (GameBoard.grid[e].isEmpty()) {

				// the last slot is refilled straight from the deck
				if (e == 19 && !isEmpty()) {
					GameBoard.grid[e].push(popTop());
					continue;
				}

				// otherwise the next occupied slot moves up, or the deck fills in when the rest is empty
				for (int z = e + 1; z < 20; z++) {

					if (!GameBoard.grid[z].isEmpty()) {
						GameBoard.grid[e].push(GameBoard.grid[z].popTop());
						break;
					}

					if (z == 19 && !isEmpty()) {
						GameBoard.grid[e].push(popTop());
					}
				}

			}

		}

	}

	/**
	 * True while some empty slot can still be filled: from the deck when it has cards, otherwise
	 * from an occupied slot after it.
	 */
	public final boolean canAutoMove() {
	
		for (int u = 0; u < 20; u++) {

			if (GameBoard.grid[u].isEmpty()) {
				for (int o = u; o < 20; o++) {
					if (GameBoard.grid[o].isEmpty() && isEmpty()) {
						continue;
					}
					return true;
				}
			}
		}
		return false;
		
	}

	public final void draw() {

		if (cards.isEmpty()) {
			GameBoard.drawShuffle(this.x, this.y);
		}
		else {
			// Up to five copies of the top card are drawn 2 pixels apart to show the depth of the
			// stack.
			int bY = size();
			if (bY > 5) {
				bY = 5;
			}
			for (int c = 0; c < bY; c++) {
				top().draw(this.x, this.y + c * 2f);
				
			}
		}
		
		
	}

}
