/*
 * Runs a card-solitaire board with six layouts, chosen by GameState.gameMode from 0 to 5, all held
 * in static state. loadLevel builds the piles for the current mode into the shared slots array,
 * sets their screen positions and resets the drag Column, the selection and the timers. It must
 * run before update, draw or any input call, because slots and drag are only created there, and
 * loadImages must run before draw. Keypad input moves the selected index between slots through the
 * select methods, and touch or drop place the carried pieces. Each move ends with settleDrag,
 * autoMove and checkGameState, and a win or a dead end starts a GameState timer that blocks
 * further input.
 */
package dormerix.board;

import dormerix.core.Config;
import dormerix.core.TouchEvent;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class GameBoard {

	/**
	 * Set false by loadLevel in mode 0 and true in every other mode; nothing in this class reads
	 * it.
	 */
	public static boolean enabled;
	/**
	 * Seconds since loadLevel; frozen while GameState.timerActive is set.
	 */
	public static float elapsed;
	
	/**
	 * Pile counts and layout metrics for the current mode; each mode sets only the counts it uses,
	 * so the others keep the values of an earlier level.
	 */
	static int foundationCount;
	static int columnCount;
	private static int cellCount;
	static int reserveCount;
	static int homeCellCount;
	static int tableauCount;
	static int tableauPileCount;
	static int wasteCount;
	private static int tileCount;
	private static int slotCount;
	private static int marginTop;
	private static int marginLeft;
	private static int spacing;
	
	/**
	 * Mode 0 piles; each one is also stored in slots.
	 */
	static FlowGrid stock;
	static PileGrid waste;
	static ListGrid[] columns;
	static StackGrid[] foundations;
	
	/**
	 * Mode 1 piles.
	 */
	static Stock deck;
	static WastePile discard;
	private static SpreadPile[] cellSlots;
	
	/**
	 * Mode 2 piles; freeCellDeck is created but never placed in slots.
	 */
	static ShuffledDeck freeCellDeck;
	static TableauPile[] tableaux;
	static FoundationPile[] homeCells;
	static ReservePile[] reserves;
	
	/**
	 * Mode 3 piles; tableauPiles are the 28 pyramid slots at indexes 4 to 31 of slots.
	 */
	static DeckGrid pyramidDeck;
	static SlotGrid[] wastes;
	static LockedGrid[] tableauPiles;
	static Linker foundation;
	
	/**
	 * Mode 4 piles; blackHoleDeck is kept outside slots like freeCellDeck.
	 */
	static FullGrid blackHoleDeck;
	static RowGrid hole;
	private static FannedPile[] tiles;
	
	/**
	 * Mode 5 piles; the deck is slot 0 and grid[i] is slot i+1.
	 */
	static Deck monteCarloDeck;
	static Seeker[] grid;
	
	/**
	 * Every pile of the current mode; an index into it is what selected and the navigation methods
	 * work on.
	 */
	private static Pile[] slots;
	/**
	 * Holds the pieces being carried, their source pile (lastPiece) and the pointer position in
	 * board coordinates.
	 */
	static Column drag;
	
	// counts seconds until the next bonus decrease
	private static float bonusTimer;

	/**
	 * Null until loadImages runs.
	 */
	private static Image background = null;
	private static Image emptyImage = null;
	private static Image shuffleImage = null;
	private static Image pointerImage = null;
	private static Image suitImage = null;
	
	// accumulated keypad movement and the currently selected slot
	private static int dragX, dragY, selected;
	
	// a tap is handled only once until the touch is released
	private static boolean tapReady;
	
	/**
	 * Loads the sprites that draw and the draw helpers use.
	 */
	public static void loadImages() {
		background = ImageLoader.load("/gameplay/background_1.png");
		emptyImage = ImageLoader.load("/gameplay/empty.png");
		shuffleImage = ImageLoader.load("/gameplay/shuffle.png");
		pointerImage = ImageLoader.load("/gameplay/pointer.png");
		suitImage = ImageLoader.load("/gameplay/suit.png");
	}
	
	/**
	 * delta is in milliseconds. In mode 0 the bonus loses 2 each time bonusTimer passes 10 s: with
	 * 16 ms frames this takes 626 frames (10.016 s). The timer is then reset to 0, so the leftover
	 * time is dropped.
	 */
	public static void update(int delta) {
		if (GameState.timerActive)
			return;
		
		elapsed+=(delta/1000f);
		
		switch (GameState.gameMode) {
			case 0: {
				bonusTimer += (delta/1000f);
				
				if (bonusTimer > 10) {
					bonusTimer = 0;
					Bonus.bonus -= 2;
					
					// Keeps the bonus from going below zero.
					if (Bonus.bonus < 0) {
						Bonus.bonus = 0;
					}
				}
				
				break;
			}
		}
	}
	
	/**
	 * Steps the selection one slot to the left and wraps within the current row. Each branch
	 * resets dragX and dragY, so the next horizontal input starts from zero.
	 */
	private static void selectPrev() {
		switch (GameState.gameMode) {
			// Columns are slots 0..6, foundations 7..10, waste 11 and stock 12, so 0 wraps to 6
			// and 7 wraps to 12.
			case 0: {
				if (selected == 0) {
					selected = columnCount-1;
				} else if (selected == columnCount) {
					selected = slotCount-1;
				} else {
					selected--;
				}
				break;
			}
			// Cells 0..6 wrap; deck and discard (7 and 8) do not move sideways.
			case 1: {
				if (selected == 0) {
					selected = cellCount-1;
				} else if (selected < cellCount) {
					selected--;
				}
				break;
			}
			// Tableaux 0..7 wrap, and so does the top row 8..15.
			case 2: {
				if (selected == 0) {
					selected = tableauCount-1;
				} else if (selected == tableauCount) {
					selected = slotCount-1;
				} else {
					selected--;
				}
				break;
			}
			case 3: {
				// slot 32 is the foundation, slots 4..31 the pyramid rows
				if (selected == 32) {
					for (int i = 31; i >= 4; i--) {
						if (slots[i].isDraggable()) {
							selected = i;
							break;
						}
					}
					
					dragX = 0;
					dragY = 0;

					return;
				} else if (selected == 4 || selected == 5
						|| selected == 7
						|| selected == 10
						|| selected == 14
						|| selected == 19
						|| selected == 25) {
					
					// The listed indexes start the pyramid rows (4, 5, 7, 10, 14, 19, 25), so
					// leaving a row on the left lands on the foundation.
					selected = 32;
					dragX = 0;
					dragY = 0;
					
					return;
				}
				
				selected--;
				
				// A pyramid slot that can't be dragged is skipped by recursing. For example, 9
				// becomes 8, then 7, and 7 starts a row, so the selection ends on 32.
				if (selected > 4 && !slots[selected].isDraggable()) {
					selectPrev();
					
				} else if (selected == -1) {
					// Stepping left from the deck (0) wraps to the last waste slot.
					selected = 3;
				}
				break;
			}
			// Rows are 1..5, 6..9, 10..13 and 14..17; the first slot of each row wraps to its
			// last.
			case 4: {
				if (selected == 1) {
					selected = 5;
				} else if (selected == 6) {
					selected = 9;
				} else if (selected == 10) {
					selected = 13;
				} else if (selected == 14) {
					selected = 17;
				} else {
					selected--;
				}
				break;
			}
			// Rows of five are 1..5, 6..10, 11..15 and 16..20.
			case 5: {
				if (selected == 0) {
					// the deck has no horizontal neighbours
				} else if (selected == 1) {
					selected = 5;
				} else if (selected == 6) {
					selected = 10;
				} else if (selected == 11) {
					selected = 15;
				} else if (selected == 16) {
					selected = 20;
				} else {
					selected--;
				}
				
				break;
			}
		}
		
		dragX = 0;
		dragY = 0;
	}

	/**
	 * Mirror of selectPrev: one slot to the right, wrapping within the row.
	 */
	private static void selectNext() {
		switch (GameState.gameMode) {
			case 0: {
				if (selected < columnCount) {
					selected = (selected+1) % columnCount;
				} else {
					// Wraps the top row 7..12. For example, 12 gives ((12-7+1) % 6) + 7 = 7.
					selected = ((selected-columnCount + 1) % (slotCount-columnCount))+columnCount;
				}
				break;
			}
			case 1: {
				if (selected < cellCount) {
					selected = (selected+1) % cellCount;
				}
				break;
			}
			case 2: {
				// 8 means the step ran past the last tableau, so it wraps to 0; 16 means it ran
				// past the top row, so it wraps to 8.
				selected++;
				
				if (selected == tableauCount) {
					selected = 0;
				} else if (selected == slotCount) {
					selected = tableauCount;
				}
				
				break;
			}
			case 3: {
				if (selected == 32) {
					// From the foundation, the selection goes to the first draggable pyramid slot.
					for (int i = 4; i <= 31; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							break;
						}
					}
					
					dragX = 0;
					dragY = 0;

					return;
				}
				
				selected++;
				
				// Running past the end of a pyramid row lands on the foundation.
				if (selected == 5
						|| selected == 7
						|| selected == 10
						|| selected == 14
						|| selected == 19
						|| selected == 25) {
					
					selected = 32;
				} else if (selected > 4 && !slots[selected].isDraggable()) {
					// Recurses past pyramid slots that can't be dragged.
					selectNext();
					
				} else if (selected == 4) {
					// Stepping right from the last waste slot (3) gives 4, which wraps back to the
					// deck at 0.
					selected = 0;
				}
				break;
			}
			case 4: {
				// Each row's last slot wraps to that row's first.
				if (selected == 5) {
					selected = 1;
				} else if (selected == 9) {
					selected = 6;
				} else if (selected == 13) {
					selected = 10;
				} else if (selected == 17) {
					selected = 14;
				} else
					selected++;
					
				break;
			}
			case 5: {
				if (selected == 0) {
					// the deck has no horizontal neighbours
				} else if (selected == 5) {
					selected = 1;
				} else if (selected == 10) {
					selected = 6;
				} else if (selected == 15) {
					selected = 11;
				} else if (selected == 20) {
					selected = 16;
				} else
					selected++;
				
				break;
			}
		}
		
		dragX = 0;
		dragY = 0;
	}

	/**
	 * Moves the selection up a row. Where the row above has no draggable slot, the recursion
	 * climbs further up.
	 */
	private static void selectUp() {
		switch (GameState.gameMode) {
			case 0: {
				// Mode 0 pairs columns with the top row: 0..3 go to foundations 7..10, columns 5
				// and 6 go to waste 11 and stock 12 (+6), and the top row goes back down. Column 4
				// has no slot above it, and up and down do the same thing.
				if (selected < 4) {
					selected += columnCount;
				} else if (selected == 4) {
					
				} else {
					if (selected < columnCount) {
						selected += columnCount-1;
					} else if (selected < columnCount + foundationCount) {
						selected -= columnCount;
					} else {
						selected -= columnCount-1;
					}
				}

				break;
			}
			case 1: {
				// Any cell goes to the deck, and the deck or discard goes to the middle cell 3.
				if (selected < cellCount) {
					selected = cellCount;
				} else {
					selected = 3;
				}

				break;
			}
			case 2: {
				// Adding 8 modulo 16 switches between a tableau and the top-row slot in the same
				// column, for example 3 to 11 and 11 to 3.
				selected = (selected + tableauCount) % slotCount;
				
				break;
			}
			case 3: {
				// The foundation goes to the deck, and the pyramid apex (4) goes to the
				// foundation.
				if (selected == 32) {
					selected = 0;
				} else if (selected == 4) {
					selected = 32;
				} else if (selected < 4) {
					// From the deck row, the selection goes to the first draggable slot of the
					// bottom pyramid row. If there is none, it sits on 31 and recurses to climb
					// another row.
					for (int i = 25; i <= 31; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							
							break;
						}
						
						if (i == 31) {
							selected = i;
							selectUp();
						}
					}
				} else if (selected < 7) {
					// Rows above are searched the same way; the recursion ends at slot 4, which
					// always moves to 32.
					if (slots[4].isDraggable()) {
						selected = 4;
					} else {
						selected = 4;
						selectUp();
					}
				} else if (selected < 10) {
					for (int i = 5; i <= 6; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							
							break;
						}					
						
						if (i == 6) {
							selected = 6;
							selectUp();
						}
					}
				} else if (selected < 14) {
					for (int i = 7; i <= 9; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							
							break;
						}
						
						if (i == 9) {
							selected = 9;
							selectUp();
						}
					}
				} else if (selected < 19) {
					for (int i = 10; i <= 13; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							
							break;
						}
						
						if (i == 13) {
							selected = 13;
							selectUp();
						}
					}
				} else if (selected < 25) {
					for (int i = 14; i <= 18; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							
							break;
						}
						
						if (i == 18) {
							selected = i;
							selectUp();
						}
					}
				} else if (selected < 32) {
					for (int i = 19; i <= 24; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							
							break;
						}
						
						if (i == 24) {
							selected = i;
							selectUp();
						}
					}
				}
				
				break;
			}
			case 4: {
				// 0..2 go up to 13..15 in the bottom row, 3 and 4 go to 16, and 5 goes to 17. Rows
				// 3 and 4 (10..17) go up 4 slots; 6 and 7 go up 5 to 1 and 2.
				if (selected < 3) {
					selected += 13;
				} else if (selected < 5) {
					selected = 16;
				} else if (selected == 5) {
					selected = 17;
				} else if (selected >= 8) {
					selected -= 4;
				} else {
					selected -= 5;
				}
				
				break;
			}
			case 5: {
				// The deck goes to 18, the middle of the last row; the first row goes to the deck.
				if (selected == 0) {
					selected = 18;
				} else if (selected < 6) {
					selected = 0;
				} else {
					selected -= 5;
				}
				
				break;
			}
		}
		
		dragX = 0;
		dragY = 0;
	}

	/**
	 * Moves the selection down a row, with the same pairings and recursion as selectUp.
	 */
	private static void selectDown() {
		switch (GameState.gameMode) {
			case 0: {
				if (selected < 4) {
					selected += columnCount;
				} else if (selected == 4) {
					
				} else {
					if (selected < columnCount) {
						selected += columnCount-1;
					} else if (selected < columnCount + foundationCount) {
						selected -= columnCount;
					} else {
						selected -= columnCount-1;
					}
				}

				break;
			}
			case 1: {
				if (selected < cellCount) {
					selected = cellCount;
				} else {
					selected = 3;
				}
				break;
			}
			case 2: {
				selected = (selected + tableauCount) % slotCount;
				break;
			}
			case 3: {
				// The deck row goes to the foundation, the foundation goes to the apex, and the
				// bottom pyramid row (25..31) goes back to the deck.
				if (selected < 4) {
					selected = 32;
				} else if (selected == 32) {
					if (slots[4].isDraggable()) {
						selected = 4;
					} else {
						selected = 4;
						selectDown();
					}
				} else if (selected == 4) {
					for (int i = 5; i <= 6; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							break;
						}
						
						if (i == 6) {
							selected = 6;
							selectDown();
						}
					}
				} else if (selected < 7) {
					for (int i = 7; i <= 9; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							break;
						}
						
						if (i == 9) {
							selected = 9;
							selectDown();
						}
					}
				} else if (selected < 10) {
					for (int i = 10; i <= 13; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							break;
						}
						
						if (i == 13) {
							selected = 13;
							selectDown();
						}
					}
				} else if (selected < 14) {
					for (int i = 14; i <= 18; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							break;
						}
						
						if (i == 18) {
							selected = i;
							selectDown();
						}
					}
				} else if (selected < 19) {
					for (int i = 19; i <= 24; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							break;
						}
						
						if (i == 24) {
							selected = i;
							selectDown();
						}
					}
				} else if (selected < 25) {
					for (int i = 25; i <= 31; i++) {
						if (slots[i].isDraggable()) {
							selected = i;
							break;
						}
						
						if (i == 31) {
							selected = i;
							selectDown();
						}
					}
				} else if (selected < 32) {
					selected = 0;
				}
				
				break;
			}
			case 4: {
				// For example, 3 and 4 go to 8, 6 goes to 10, 14 and 15 go to 1 and 2, 16 and 17
				// go to 4 and 5, and 0..2 go to 5..7.
				if (selected >= 3) {
					if (selected < 5) {
						selected = 8;
					} else if (selected < 14) {
						selected += 4;
					} else if (selected < 16) {
						selected -= 13;
					} else {
						selected -= 12;
					}
				} else {
					selected += 5;
				}
				
				break;
			}
			case 5: {
				// The deck goes to 3, the last row goes to the deck, and every other slot goes
				// down 5.
				if (selected == 0) {
					selected = 3;
				} else if (selected > 15) {
					selected = 0;
				} else {
					selected += 5;
				}
				
				break;
			}
		}
		
		dragX = 0;
		// Unlike the other moves, dragY starts at the new pile's dragOffset(), the value
		// dragVertical uses as its lower bound.
		dragY = slots[selected].dragOffset();
	}

	/**
	 * Any nonzero total changes the selection, and the select call resets dragX, so each nonzero
	 * delta moves exactly one slot.
	 */
	public static void dragHorizontal(int delta) {
		dragX += delta;
		
		if (dragX > 0) {
			selectNext();
		}
		else if (dragX < 0) {
			selectPrev();
		}
		
		slots[selected].render(dragY);
	}

	/**
	 * Only a total above 0 or below the pile's dragOffset() leaves the pile; a value in between
	 * only re-renders the same pile with the new dragY.
	 */
	public static void dragVertical(int delta) {
		dragY += delta;
		
		if (dragY > 0) {
			selectDown();
		}
		else if (dragY < slots[selected].dragOffset()) {
			selectUp();
		}
		
		slots[selected].render(dragY);
	}

	/**
	 * Keypad drop at the pointer. With empty hands, the first slot under the pointer gets a tap;
	 * otherwise the carried pieces are offered to each slot under it, and whatever is left goes
	 * back.
	 */
	public static void drop() {
		if (GameState.timerActive)
			return;
		
		int dx = drag.x, dy = drag.y;
		
		if (drag.isEmpty())  {
			for (int i = 0; i < slotCount; i++) {
				if (slots[i].contains(dx, dy)) {
					slots[i].onTap(dy);
					
					break;
				}
			}
		} else {
			for (int i = 0; i < slotCount; i++) {
				if (slots[i].contains(dx, dy)) {
					// There is no break here, so every slot that contains the point gets a
					// placePiece call.
					drag.placePiece(slots[i]);
				}
			}
			
			settleDrag();
		}
		if (drag.isEmpty()) {
			autoMove();
		}
		
		slots[selected].render(dragY);
		
		if (checkGameState() == 1) {
			GameState.startTimerUp();
		} else if (checkGameState() == -1) {
			GameState.startTimerDown();
		}
	}

	public static void settleDrag() {
		while (!drag.isEmpty()) {
			// The bottom piece is pushed first, so the source pile is rebuilt in the carried
			// order.
			drag.lastPiece.push(drag.popBottom());
		}
	}

	/**
	 * touch.type 1 is a press or move and type 0 is the release; other types are ignored.
	 */
	public static void onTouch(TouchEvent touch) {
		if (GameState.timerActive)
			return;
		
		// Converts screen to board coordinates. For example, touch.x 330 with originX 10 and scale
		// 2 gives 160.
		int x = (int) ((touch.x - Renderer.originX)/GameState.scale);
		int y = (int) ((touch.y - Renderer.originY)/GameState.scale);
		
		if (touch.type == 1) {
			drag.setPosition(x, y);
			
			// Only the first type-1 event after a release taps a slot; later ones only move the
			// carried pieces.
			if (!tapReady) {
				return;
			}
			
			tapReady = false;
			
			for (int i = 0; i < slotCount; i++) {
				if (slots[i].contains(x, y)) {
					slots[i].onTap(y);
					
					return;
				}
			}
		} else if (touch.type == 0)  {
			for (int i = 0; i < slotCount; i++) {
				if (slots[i].contains(x, y)) {
					drag.placePiece(slots[i]);
				}
			}
			
			// After the placement attempts, the remaining pieces return to their source pile, and
			// only then are automatic moves and the end state checked.
			settleDrag();
			autoMove();
			tapReady = true;
			
			if (checkGameState() == 1) {
				GameState.startTimerUp();
			} else if (checkGameState() == -1) {
				GameState.startTimerDown();
			}
		}
	}

	/**
	 * Runs the mode's follow-up after a move; modes 1, 2, 4 and 5 have none.
	 */
	private static void autoMove() {
		switch (GameState.gameMode) {
			case 0: {
				Pile pile;
				
				for (int i = 0; i < columnCount; i++) {
					pile = columns[i];
					// Turns up a column's face-down top card and adds 5 to the bonus each time.
					if (!pile.isEmpty() && !pile.top().isFaceUp()) {
						Bonus.bonus += 5;
						pile.top().flip();
					}
				}
				
				return;
			}
			case 3: {
				LockedGrid slot;
				
				// release piles whose covering piles have been emptied
				for (int i = 0; i < tableauPileCount; i++) {
					slot = tableauPiles[i];
					// leftCover and rightCover index tableauPiles, and -1 means not covered.
					if (slot.leftCover != -1 && tableauPiles[slot.leftCover].isEmpty()) {
						slot.leftCover = -1;
					}
					if (slot.rightCover != -1 && tableauPiles[slot.rightCover].isEmpty()) {
						slot.rightCover = -1;
					}
				}
				
				break;
			}
		}
	}

	/**
	 * Lays out the piles for GameState.gameMode. Piles are drawn 60x85, so the column pitch is
	 * 60+spacing.
	 */
	public static void loadLevel() {
		switch (GameState.gameMode) {
			case 0: {
				foundationCount = 4;
				columnCount = 7;
				slotCount = foundationCount+columnCount+2;
				
				marginTop = 3;
				marginLeft = 3;
				spacing = 9;
				Column.spacing = 28;
				
				slots = new Pile[slotCount];
				foundations = new StackGrid[foundationCount];
				columns = new ListGrid[columnCount];
				
				// For example, column i is at x = 3+30+69i, so the stock takes column 6's x (447)
				// and the waste takes column 5's x (378). Column i is dealt with i+1 as its third
				// argument.
				slots[columnCount + foundationCount + 1] = stock = new FlowGrid(marginLeft + 30 + (columnCount-1)*(60+spacing), marginTop + 42);
				slots[columnCount + foundationCount] = waste = new PileGrid(marginLeft + 30 + (columnCount-2)*(60+spacing), marginTop + 42);
				
				for (int i = 0; i < foundationCount; i++) {
					slots[columnCount+i] = foundations[i] = new StackGrid(marginLeft + 30 + (60+spacing)*i, marginTop + 42);
				}
				
				for (int i = 0; i < columnCount; i++) {
					slots[i] = columns[i] = new ListGrid(marginLeft + 30 + (60+spacing)*i, marginTop + 42+85+spacing+spacing, i+1);
				}
				
				enabled = false;
				
				selected = 0;
				
				break;
			}
			case 1: {
				cellCount = 7;
				slotCount = 7+2;
				
				marginTop = 18;
				marginLeft = 3;
				spacing = 9;
				
				slots = new Pile[slotCount];
				cellSlots = new SpreadPile[cellCount];
				
				// cellCount/2 is 3, so the deck sits at x = 3+69*3 = 210 and the discard at 279.
				slots[cellCount] = deck = new Stock(marginLeft + (60+spacing)*(cellCount/2), marginTop+425-spacing/2);
				slots[cellCount+1] = discard = new WastePile(marginLeft + (60+spacing)*(cellCount/2 + 1), marginTop+425-spacing/2);
				
				for (int i = 0; i < cellCount; i++) {
					slots[i] = cellSlots[i] = new SpreadPile(marginLeft + 30 + (60+spacing)*i, marginTop + 42 + 85+spacing+spacing, 5);
				}
				
				enabled = true;
				
				selected = 0;
				
				break;
			}
			case 2: {
				reserveCount = 4;
				homeCellCount = 4;
				tableauCount = 8;
				slotCount = homeCellCount+tableauCount+reserveCount;
				
				marginTop = 6;
				marginLeft = 0;
				spacing = 0;
				Column.spacing = 24;
				
				slots = new Pile[slotCount];
				reserves = new ReservePile[reserveCount];
				homeCells = new FoundationPile[homeCellCount];
				tableaux = new TableauPile[tableauCount];
				
				freeCellDeck = new ShuffledDeck(0, 0);
				
				for (int i = 0; i < reserveCount; i++) {
					// Slots 0..7 are tableaux, 8..11 reserves and 12..15 home cells; home cells
					// start in column 4. The third argument 7-i/4 is 7 for the first four tableaux
					// and 6 for the last four.
					slots[i + tableauCount] = reserves[i] = new ReservePile(marginLeft + 30 + (60+spacing)*i, marginTop + 42);
				}
				
				for (int i = 0; i < homeCellCount; i++) {
					slots[i + tableauCount + reserveCount] = homeCells[i] = new FoundationPile(marginLeft + 30 + (60+spacing)*(i+reserveCount) + 2*spacing, marginTop + 42);
				}
				
				for (int i = 0; i < tableauCount; i++) {
					slots[i] = tableaux[i] = new TableauPile(marginLeft + 30 + (60+spacing)*i, 2*marginTop + 42+85+spacing, 7-i/4);
				}
				
				enabled = true;
				
				selected = 0;
				
				break;
			}
			case 3: {
				tableauPileCount = 28;
				wasteCount = 3;
				slotCount = tableauPileCount+wasteCount+2;
				
				marginTop = 18;
				marginLeft = 3;
				spacing = 9;
				
				slots = new Pile[slotCount];
				tableauPiles = new LockedGrid[tableauPileCount];
				wastes = new SlotGrid[wasteCount];
				
				// + binds tighter than <<, so (60+spacing)<<1 is 138, two columns over.
				slots[0] = pyramidDeck = new DeckGrid(marginLeft + 30 + (60+spacing<<1), marginTop + 42+255+spacing);
				
				for (int i = 0; i < wasteCount; i++) {
					slots[i+1] = wastes[i] = new SlotGrid(marginLeft + 30 + (60+spacing)*(i+3), marginTop + 42+255+spacing);
				}
				
				// Each LockedGrid receives the indexes of the two piles in the row below; for
				// example, pile 0 is covered by 1 and 2, and the seven piles of the bottom row get
				// -1 and are free.
				slots[1+wasteCount] = tableauPiles[0] = new LockedGrid(marginLeft + 30 + (60+spacing)*3, marginTop + 42, 1, 2);
				
				for (int i = 0; i < 2; i++) {
					slots[2+wasteCount + i] = tableauPiles[i+1] = new LockedGrid(marginLeft + 60+spacing/2 + (60+spacing)*(i+2), marginTop + 42+28, i+3, i+4);
				}
				
				for (int i = 0; i < 3; i++) {
					slots[4+wasteCount + i] = tableauPiles[i+3] = new LockedGrid(marginLeft + 30 + (60+spacing)*(i+2), marginTop + 42+56, i+6, i+7);
				}
				
				for (int i = 0; i < 4; i++) {
					slots[7+wasteCount + i] = tableauPiles[i+6] = new LockedGrid(marginLeft + 60+spacing/2 + (60+spacing)*(i+1), marginTop + 42+85, i+10, i+11);
				}
				
				for (int i = 0; i < 5; i++) {
					slots[11+wasteCount + i] = tableauPiles[i+10] = new LockedGrid(marginLeft + 30 + (60+spacing)*(i+1), marginTop + 42+113, i+15, i+16);
				}
				
				for (int i = 0; i < 6; i++) {
					slots[16+wasteCount + i] = tableauPiles[i+15] = new LockedGrid(marginLeft + 60+spacing/2 + (60+spacing)*i, marginTop + 42+141, i+21, i+22);
				}
				
				for (int i = 0; i < 7; i++) {
					slots[22+wasteCount + i] = tableauPiles[i+21] = new LockedGrid(marginLeft + 30 + (60+spacing)*i, marginTop + 42+170, -1, -1);
				}
				
				slots[29+wasteCount] = foundation = new Linker(marginLeft + 30 + (60+spacing)*6, marginTop + 42);
				
				enabled = true;
				
				// 25 is the first slot of the bottom pyramid row.
				selected = 25;
				
				break;
			}
			case 4: {
				tileCount = 17;
				slotCount = 17+1;
				
				marginTop = 10;
				marginLeft = 30;
				spacing = 30;

				slots = new Pile[slotCount];
				tiles = new FannedPile[tileCount];
				
				blackHoleDeck = new FullGrid(0, 0);
				
				// Slot 0 sits in column 2, between rows 2 and 3. Rows 2 and 3 leave that column
				// empty, since they use columns 0, 1, 3 and 4. Its y is 10+42+145+72 = 269.
				slots[0] = hole = new RowGrid(marginLeft + 30 + (60+spacing<<1), marginTop + 42 + (85 + 2*spacing) + (85 + 2*spacing)/2);
				
				for (int i = 0; i < 5; i++) {
					slots[i + 1] = tiles[i] = new FannedPile(marginLeft + 30 + (60+spacing)*i, marginTop + 42, 3);
				}
				
				for (int i = 0; i < 2; i++) {
					slots[i + 6] = tiles[i+5] = new FannedPile(marginLeft + 30 + (60+spacing)*i, marginTop + 42 + (85 + 2*spacing), 3);
				}
				
				for (int i = 0; i < 2; i++) {
					slots[i + 8] = tiles[i+7] = new FannedPile(marginLeft + 30 + (60+spacing)*(i+3), marginTop + 42 + (85 + 2*spacing), 3);
				}
				
				for (int i = 0; i < 2; i++) {
					// (85+2*spacing)<<1 is 290, two rows down.
					slots[i + 10] = tiles[i+9] = new FannedPile(marginLeft + 30 + (60+spacing)*i, marginTop + 42 + (85 + 2*spacing << 1), 3);
				}
				
				for (int i = 0; i < 2; i++) {
					slots[i + 12] = tiles[i+11] = new FannedPile(marginLeft + 30 + (60+spacing)*(i+3), marginTop + 42 + (85 + 2*spacing << 1), 3);
				}
				
				for (int i = 0; i < 4; i++) {
					slots[i + 14] = tiles[i+13] = new FannedPile(marginLeft + 60 + spacing/2 + (60+spacing)*i, marginTop + 42 + (85 + 2*spacing) * 3, 3);
				}
				
				enabled = true;
				
				selected = 1;
				
				break;
			}
			case 5: {
				slotCount = 21;
				
				marginTop = 10;
				marginLeft = 50;
				spacing = 20;
				
				slots = new Pile[slotCount];
				grid = new Seeker[20];
				
				// Sits below the four rows at y = 10+42+(105<<2)+20 = 492.
				slots[0] = monteCarloDeck = new Deck(marginLeft + 30 + (60+spacing<<1), marginTop + 42+( 85+spacing <<2 ) + spacing);
				
				// 20 cards laid out in rows of five
				for (int i = 0; i < 20; i++) {
					slots[i+1] = grid[i] = new Seeker(marginLeft + 30 + (60+spacing)*(i % 5), marginTop + 42 + (85+spacing)*(i / 5), i+1);
				}
				
				enabled = true;
				
				selected = 1;
				
				break;
			}
		}
		
		// Any carried pieces are dropped, and the first tap is allowed again.
		drag = new Column();
		dragY = dragX = 0;
		
		slots[selected].render(dragY);
		
		bonusTimer = 0;
		elapsed = 0;
		
		tapReady = true;
	}

	// 1 when the game is won, -1 when no move is left, 0 otherwise
	private static int checkGameState() {
		// No result is given while pieces are carried, because they still belong to a pile.
		if (!drag.isEmpty())
			return 0;
		
		switch (GameState.gameMode) {
			case 0: {
				// The scan stops at the first pile that isn't empty, so a win needs every pile
				// empty. Mode 0 also needs the stock to have no automatic move left.
				for (int i = 0; i < columnCount; i++) {
					if (columns[i].isEmpty()) {
						if (i == columnCount-1 && !stock.canAutoMove()) {
							return 1;
						}
						
						continue;
					}
					
					break;
				}
				
				// Otherwise, the game goes on while any slot still has an automatic move; with
				// none left, the result falls through to -1.
				for (int i = 0; i < slotCount; i++) {
					if (slots[i].canAutoMove()) return 0;
				}
				
				break;
			}
			case 1: {
				for (int i = 0; i < cellCount; i++) {
					if (cellSlots[i].isEmpty()) {
						if (i == cellCount-1) {
							return 1;
						}
						
						continue;
					}
					
					break;
				}
				
				for (int i = 0; i < slotCount; i++) {
					if (slots[i].canAutoMove()) return 0;
				}
				
				break;
			}
			case 2: {
				for (int i = 0; i < tableauCount; i++) {
					if (tableaux[i].isEmpty()) {
						if (i == tableauCount-1) {
							return 1;
						}
						
						continue;
					}
					
					break;
				}
				
				for (int i = 0; i < slotCount; i++) {
					if (slots[i].canAutoMove()) return 0;
				}
				
				break;
			}
			case 3: {
				for (int i = 0; i < tableauPileCount; i++) {
					if (tableauPiles[i].isEmpty()) {
						if (i == tableauPileCount-1) {
							return 1;
						}
						
						continue;
					}
					
					break;
				}
				
				// In mode 3 the last slot, the foundation, is left out of the move check.
				for (int i = 0; i < slotCount-1; i++) {
					if (slots[i].canAutoMove()) return 0;
				}
				
				break;
			}
			case 4: {
				for (int i = 0; i < tileCount; i++) {
					if (tiles[i].isEmpty()) {
						if (i == tileCount-1) {
							return 1;
						}
						
						continue;
					}
					
					break;
				}
				
				for (int i = 0; i < slotCount; i++) {
					if (slots[i].canAutoMove()) return 0;
				}
				
				break;
			}
			case 5: {
				for (int i = 0; i < 20; i++) {
					if (grid[i].isEmpty()) {
						if (i == 19) {
							return 1;
						}
						
						continue;
					}
					
					break;
				}
				
				for (int i = 0; i < slotCount; i++) {
					if (slots[i].canAutoMove()) return 0;
				}
				
				break;
			}
		}
		
		return -1;
	}
	
	/**
	 * Draw helpers for piles, each a 60x85 sprite at the given corner.
	 */
	public static void drawEmptySlot(float left, float top) {
		Renderer.drawSprite(emptyImage, left, top, 60, 85);
	}
	
	public static void drawSuit(float left, float top) {
		Renderer.drawSprite(suitImage, left, top, 60, 85);
	}
	
	public static void drawShuffle(float left, float top) {
		Renderer.drawSprite(shuffleImage, left, top, 60, 85);
	}
	
	public static void drawBackground() {
		Renderer.drawBackground(background);
	}

	public static void draw() {
		Renderer.drawBackground(background);

		for (int i = 0; i < slotCount; i++) {
			slots[i].draw();
		}
		
		// With keypad input and empty hands, the pointer sprite marks drag's position; otherwise
		// the carried pieces are drawn over the board.
		if (!Config.touchScreen && drag.isEmpty()) {
			float ax = drag.x, ay = drag.y;
			
			Renderer.drawSprite(pointerImage, ax, ay, 36, 36);
		} else {
			drag.draw();
		}
	}
}
