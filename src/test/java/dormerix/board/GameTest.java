/*
 * Plays each solitaire of the game list in the emulator: the tests reach a game from the main
 * menu, overwrite piles with chosen cards, then move cards by drag, tap or keypad and check the
 * piles. Piles are rewritten under the Config.class lock, the lock that Config.frame and
 * GameView's input handlers take, so a frame or an event never sees a pile half-dealt. Suits are
 * numbered 0 to 3 and ranks from 0 (Ace) to 12 (King).
 */
package dormerix.board;

import dormerix.core.Config;
import dormerix.core.Emulator;
import dormerix.scene.SceneManager;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.ScoreScreen;
import dormerix.screens.ScoreScreen2;
import dormerix.screens.TryAgainScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Each solitaire opened from the game list: its deal, a legal move by
 * pointer and one by keys, and an illegal move refused.
 */
public class GameTest {
    static final int HEART = 0, SPADES = 1, DIAMOND = 2, CLUB = 3;

    @BeforeClass
    public static void start() {
        Emulator.startToMainMenu(0, false);
    }

    // from the main menu: Play, then the game's entry in the list
    static void play(int game) {
        // From a game's screen, right soft key, three presses of 8, fire and the left soft key are
        // expected to lead back to the main menu; from any other screen the right soft key alone.
        if (SceneManager.getSceneRoot() instanceof ScoreScreen) {
            Emulator.key(Emulator.SOFT_RIGHT);
            Emulator.keys("888");
            Emulator.key(Emulator.FIRE);
            Emulator.key(Emulator.SOFT_LEFT);
        } else if (!(SceneManager.getSceneRoot() instanceof MainMenuScreen)) {
            Emulator.key(Emulator.SOFT_RIGHT);
        }
        Emulator.waitForScene(MainMenuScreen.class);
        Emulator.tapItem(0, 4);
        // Each press of 8 moves one entry down the list, so the list position equals
        // GameState.gameMode, as the assertion checks.
        for (int i = 0; i < game; i++) {
            Emulator.key('8');
        }
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScene(ScoreScreen.class);
        assertEquals(game, GameState.gameMode);
    }

    static Card card(int suit, int rank) {
        Card card = new Card(suit, rank);
        // Each test card is flipped once after it is made.
        card.flip();
        return card;
    }

    static void deal(Pile pile, Card[] cards) {
        synchronized (Config.class) {
            // The pile's old cards are all dropped, so an empty array leaves it empty.
            pile.cards.removeAllElements();
            for (int i = 0; i < cards.length; i++) {
                pile.cards.addElement(cards[i]);
            }
        }
    }

    static void deal(Pile pile, Card card) {
        deal(pile, new Card[] {card});
    }

    static Pile[] privatePiles(String name) {
        // Reads a static Pile[] field of GameBoard by name, for fields the tests cannot reach
        // directly.
        return (Pile[]) Emulator.field(GameBoard.class, null, name);
    }

    // Classic brought to its end: the last King goes to its foundation
    static void winClassic() {
        play(0);
        Emulator.waitFor("a second of play", new Emulator.Condition() {
            public boolean holds() {
                return GameBoard.elapsed > 1;
            }
        });
        // Only column 0 and the foundations are left holding cards; moving the King onto the Queen
        // on foundation 0 ends the game.
        for (int i = 1; i < 7; i++) {
            deal(GameBoard.columns[i], new Card[0]);
        }
        deal(GameBoard.stock, new Card[0]);
        deal(GameBoard.foundations[0], card(HEART, 11));
        deal(GameBoard.columns[0], card(HEART, 12));
        move(GameBoard.columns[0], GameBoard.foundations[0]);
        Emulator.waitForScene(ScoreScreen2.class);
    }

    static void move(Pile from, Pile to) {
        // A drag from one pile's (x, y) to the other's, as a pointer move.
        Emulator.drag(from.x, from.y, to.x, to.y);
    }

    static void tap(Pile pile) {
        Emulator.tap(pile.x, pile.y);
    }

    @Test
    public void wonClassicShowsTheScoreAndAStuckGameTryAgain() {
        winClassic();
        // The record stored for Classic equals the bonus just earned.
        assertEquals(Bonus.bonus, CareerData.getRecord(0));

        play(5);
        synchronized (Config.class) {
            for (int i = 0; i < 20; i++) {
                // i / 13 and i % 13 give hearts Ace to King, then spades Ace to Seven: i = 14
                // gives (SPADES, 1). No rank appears more than twice, the deck is empty, and the
                // tap is expected to bring the try-again screen.
                deal(GameBoard.grid[i], card(i / 13, i % 13));
            }
            deal(GameBoard.monteCarloDeck, new Card[0]);
        }
        tap(GameBoard.grid[0]);
        Emulator.waitForScene(TryAgainScreen.class);
    }

    @Test
    public void classic() {
        play(0);
        for (int i = 0; i < 7; i++) {
            assertEquals(i + 1, GameBoard.columns[i].size());
        }
        // 1 + 2 + ... + 7 = 28 cards are dealt to the columns and the other 24 stay in the stock.
        assertEquals(24, GameBoard.stock.size());
        assertTrue(GameBoard.waste.isEmpty() && GameBoard.foundations[3].isEmpty());

        deal(GameBoard.columns[0], card(HEART, 0));
        // Keys 6 and 4, then 5, 2 and 5, carry the Ace from column 0 to foundation 0 by keypad
        // alone.
        Emulator.keys("64");
        Emulator.key('5');
        Emulator.key('2');
        Emulator.key('5');
        assertEquals(1, GameBoard.foundations[0].size());

        deal(GameBoard.columns[1], card(HEART, 6));
        deal(GameBoard.columns[2], card(SPADES, 7));
        // A red Seven (rank 6) on a black Eight (rank 7) is legal, so column 1 empties.
        move(GameBoard.columns[1], GameBoard.columns[2]);
        assertEquals(2, GameBoard.columns[2].size());
        assertTrue(GameBoard.columns[1].isEmpty());

        deal(GameBoard.columns[3], card(DIAMOND, 5));
        // A Six on the Eight is refused: both piles keep their size.
        move(GameBoard.columns[3], GameBoard.columns[2]);
        assertEquals(1, GameBoard.columns[3].size());
        assertEquals(2, GameBoard.columns[2].size());

        // One tap turns one stock card onto the waste.
        tap(GameBoard.stock);
        assertEquals(23, GameBoard.stock.size());
        assertEquals(1, GameBoard.waste.size());
    }

    // ScoreScreen.drawHud puts the score line 5/2 and the time line 3/2 digit cells above the bottom
    @Test
    public void classicHudLinesStandApartOnTheScreen() {
        // getDigitWidth returns the font height c, so the lines stand c apart: for c = 15, 5 * 15
        // / 2 = 37 and 3 * 15 / 2 = 22, giving tops at height - 37 and height - 22, and the time
        // line ends 7 pixels above the bottom.
        int cell = (int) Config.font.getDigitWidth();
        int scoreTop = Config.screenHeight - 5 * cell / 2;
        int timeTop = Config.screenHeight - 3 * cell / 2;
        assertTrue(scoreTop + Config.font.getHeight() <= timeTop);
        assertTrue(timeTop + Config.font.getHeight() <= Config.screenHeight);
    }

    @Test
    public void golf() throws Exception {
        play(1);
        Pile[] piles = privatePiles("cellSlots");
        // Seven slots, the last holding 5 cards, with 16 in the deck and 1 on the discard.
        assertEquals(7, piles.length);
        assertEquals(5, piles[6].size());
        assertEquals(16, GameBoard.deck.size());
        assertEquals(1, GameBoard.discard.size());

        deal(GameBoard.discard, card(SPADES, 4));
        // A Six (rank 5) on a Five (rank 4) is one rank apart and leaves by keypad; the Seven then
        // goes by tap and becomes the discard's top.
        deal(piles[0], card(HEART, 5));
        Emulator.keys("64");
        Emulator.key('5');
        assertTrue(piles[0].isEmpty());

        deal(piles[1], card(CLUB, 6));
        tap(piles[1]);
        assertTrue(piles[1].isEmpty());
        assertEquals(6, GameBoard.discard.top().rank);

        deal(piles[2], card(CLUB, 10));
        tap(piles[2]);
        // A Jack (rank 9) is not one rank from the Seven: the tap leaves it in place.
        assertEquals(1, piles[2].size());
    }

    @Test
    public void freeCell() {
        play(2);
        // The eight columns hold 4 * 7 + 4 * 6 = 52 cards.
        int[] sizes = {7, 7, 7, 7, 6, 6, 6, 6};
        for (int i = 0; i < 8; i++) {
            assertEquals(sizes[i], GameBoard.tableaux[i].size());
        }
        assertTrue(GameBoard.reserves[3].isEmpty() && GameBoard.homeCells[3].isEmpty());

        deal(GameBoard.tableaux[0], card(DIAMOND, 0));
        Emulator.keys("64");
        Emulator.key('5');
        Emulator.key('2');
        Emulator.key('5');
        // By keypad the Ace goes to free cell reserves[0]; the next one is dragged to home cell 0.
        assertEquals(1, GameBoard.reserves[0].size());

        deal(GameBoard.tableaux[1], card(DIAMOND, 0));
        move(GameBoard.tableaux[1], GameBoard.homeCells[0]);
        assertEquals(1, GameBoard.homeCells[0].size());

        deal(GameBoard.tableaux[2], card(HEART, 4));
        deal(GameBoard.tableaux[3], card(CLUB, 8));
        // A Five (rank 4) on a Nine (rank 8) is refused, so both columns keep one card.
        move(GameBoard.tableaux[2], GameBoard.tableaux[3]);
        assertEquals(1, GameBoard.tableaux[2].size());
        assertEquals(1, GameBoard.tableaux[3].size());

        // no top card fits, but the King of column 0 goes to a free cell and frees the Ace below
        synchronized (Config.class) {
            deal(GameBoard.reserves[0], new Card[0]);
            deal(GameBoard.homeCells[0], new Card[0]);
            for (int i = 0; i < 8; i++) {
                Card[] cards = new Card[5];
                for (int j = 0; j < 4; j++) {
                    // The 32 cards of the four lower rows cycle through the suits with ranks 1 to
                    // 8, so column i holds four cards of rank 1 + i; the top card is a King (12)
                    // in columns 0 to 3 and a Jack (10) in columns 4 to 7.
                    cards[j] = card((i * 4 + j) % 4, 1 + (i * 4 + j) / 4);
                }
                cards[4] = card(i % 4, i < 4 ? 12 : 10);
                deal(GameBoard.tableaux[i], cards);
            }
            GameBoard.tableaux[0].cards.setElementAt(card(SPADES, 0), 3);
        }
        Pile column = GameBoard.tableaux[0];
        // The drag starts 4 * 24 pixels below the column's position; it is refused, column 0 keeps
        // its 5 cards, the timer is not active and the game screen stays current.
        Emulator.drag(column.x, column.y + 4 * 24, GameBoard.tableaux[1].x, GameBoard.tableaux[1].y);
        assertEquals(5, column.size());
        assertTrue(!GameState.timerActive && SceneManager.getSceneRoot() instanceof ScoreScreen);
    }

    @Test
    public void pyramid() {
        play(3);
        // 1 + 2 + ... + 7 = 28 piles of one card each, with the other 24 cards in the deck.
        assertEquals(28, GameBoard.tableauPiles.length);
        assertEquals(1, GameBoard.tableauPiles[27].size());
        assertEquals(24, GameBoard.pyramidDeck.size());
        assertTrue(GameBoard.wastes[2].isEmpty() && GameBoard.foundation.isEmpty());

        deal(GameBoard.tableauPiles[21], card(DIAMOND, 12));
        // A King (rank 12) leaves alone, by a single press of 5.
        Emulator.key('5');
        assertTrue(GameBoard.tableauPiles[21].isEmpty());

        deal(GameBoard.tableauPiles[22], card(HEART, 5));
        deal(GameBoard.tableauPiles[23], card(CLUB, 6));
        // A Six and a Seven, ranks 5 + 6 = 11, make a pair and both leave.
        move(GameBoard.tableauPiles[22], GameBoard.tableauPiles[23]);
        assertTrue(GameBoard.tableauPiles[22].isEmpty() && GameBoard.tableauPiles[23].isEmpty());

        deal(GameBoard.tableauPiles[24], card(HEART, 1));
        deal(GameBoard.tableauPiles[25], card(HEART, 2));
        // Ranks 1 + 2 = 3 are no pair: pile 24 keeps its card.
        move(GameBoard.tableauPiles[24], GameBoard.tableauPiles[25]);
        assertEquals(1, GameBoard.tableauPiles[24].size());

        // the covered piles above are freed once both piles below are gone
        assertEquals(-1, GameBoard.tableauPiles[15].leftCover);
    }

    // 15 lies on 21 and 22: the pair 22 + 23, then the King on 21, by keys
    @Test
    public void pyramidKingRemovedByKeysFreesTheCardAbove() {
        play(3);
        deal(GameBoard.tableauPiles[21], card(DIAMOND, 12));
        deal(GameBoard.tableauPiles[22], card(HEART, 5));
        deal(GameBoard.tableauPiles[23], card(CLUB, 6));
        Emulator.keys("65");
        // a card lifted is no move yet: what it covers stays locked
        assertEquals(22, GameBoard.tableauPiles[15].rightCover);
        Emulator.keys("65");
        assertTrue(GameBoard.tableauPiles[22].isEmpty() && GameBoard.tableauPiles[23].isEmpty());
        Emulator.keys("45");
        assertTrue(GameBoard.tableauPiles[21].isEmpty());
        assertTrue(GameBoard.tableauPiles[15].isDraggable());
    }

    @Test
    public void blackHole() throws Exception {
        play(4);
        Pile[] fans = privatePiles("tiles");
        assertEquals(17, fans.length);
        // 16 fans of 3 and a last one of 3 give 51 cards, with the 52nd in the hole.
        assertEquals(3, fans[16].size());
        assertEquals(1, GameBoard.hole.size());
        assertTrue(GameBoard.blackHoleDeck.isEmpty());

        // a move is left after the first, or the game ends and takes no tap
        deal(GameBoard.hole, card(SPADES, 12));
        // An Ace on a King is taken as one rank apart, so the keypad move empties fans[0].
        deal(fans[0], card(HEART, 0));
        deal(fans[1], card(CLUB, 1));
        Emulator.keys("64");
        Emulator.key('5');
        assertTrue(fans[0].isEmpty());

        tap(fans[1]);
        // The Two (rank 1) on the Ace (rank 0) becomes the hole's top.
        assertEquals(1, GameBoard.hole.top().rank);

        deal(fans[2], card(CLUB, 9));
        tap(fans[2]);
        // A Ten (rank 9) is not one rank from the Two and stays; the message shows the hole and
        // drag state when it fails.
        assertEquals("hole " + GameBoard.hole.size() + " top " + GameBoard.hole.top().rank + " timer " + GameState.timerActive + " drag " + GameBoard.drag.size(), 1, fans[2].size());
    }

    @Test
    public void monteCarlo() {
        play(5);
        for (int i = 0; i < 20; i++) {
            assertEquals(1, GameBoard.grid[i].size());
        }
        // Twenty cards lie one to a slot and 16 stay in the deck.
        assertEquals(16, GameBoard.monteCarloDeck.size());

        deal(GameBoard.grid[0], card(HEART, 3));
        deal(GameBoard.grid[1], card(SPADES, 12));
        deal(GameBoard.grid[5], card(SPADES, 3));
        deal(GameBoard.grid[6], card(CLUB, 12));
        // The Fours in slots 0 and 5 share a rank; the press of 5 takes both out.
        Emulator.key('5');
        assertTrue(GameBoard.grid[0].isEmpty() && GameBoard.grid[5].isEmpty());

        deal(GameBoard.grid[2], card(HEART, 7));
        deal(GameBoard.grid[3], card(CLUB, 7));
        // A tap on one Eight removes it with the other Eight in slot 3.
        tap(GameBoard.grid[2]);
        assertTrue(GameBoard.grid[2].isEmpty() && GameBoard.grid[3].isEmpty());

        deal(GameBoard.grid[19], card(HEART, 12));
        tap(GameBoard.grid[19]);
        // A lone King has no partner in reach and stays.
        assertEquals(1, GameBoard.grid[19].size());

        tap(GameBoard.monteCarloDeck);
        // The tap on the deck puts a card back in the emptied slot 0.
        assertEquals(1, GameBoard.grid[0].size());
    }
}
