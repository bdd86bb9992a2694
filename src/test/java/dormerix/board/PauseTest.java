/*
 * Drives a running game through the emulator to check that pausing stops the game clock, that each
 * pause-menu entry leads to the right scene, that the result screens start a new game or go back
 * to the menu, and that records survive a restart. The helpers pause(), choose() and
 * elapsedAfterAWhile() read and steer static state in GameBoard, GameState, Config and CareerData.
 * That state is shared with the game, which runs on the emulator's own threads, so every step
 * waits for its scene before the next key is sent.
 */
package dormerix.board;

import dormerix.core.Config;
import dormerix.core.Emulator;
import dormerix.scene.SceneManager;
import dormerix.screens.ConfirmQuitScreen;
import dormerix.screens.LoadingScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.PauseMenu;
import dormerix.screens.ResultScreen;
import dormerix.screens.ResultScreen2;
import dormerix.screens.RetryScreen;
import dormerix.screens.ScoreScreen;
import dormerix.screens.ScoreScreen2;
import dormerix.screens.TryAgainScreen;
import dormerix.system.OptionsMenu;
import dormerix.ui.Menu;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The pause menu over a running game, the result screens and the records kept per game.
 */
public class PauseTest {

    @BeforeClass
    public static void start() {
        // Starts the emulator once for the whole class, in language 0 with sound off.
        Emulator.startToMainMenu(0, false);
    }

    /**
     * Waiting for the pause menu makes sure the next key reaches the menu and not the board.
     */
    static void pause() {
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(PauseMenu.class);
    }

    /**
     * Each '8' moves the selection down by one, so item 2 means two presses and then FIRE, and
     * item 0 is FIRE alone.
     */
    static void choose(int item) {
        for (int i = 0; i < item; i++) {
            Emulator.key('8');
        }
        Emulator.key(Emulator.FIRE);
    }

    /**
     * A stopped game clock gives exactly 0 here; a running one gives a positive value after 300 ms
     * of real time.
     */
    static float elapsedAfterAWhile() {
        float elapsed = GameBoard.elapsed;
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt fails the test, so a shortened sleep can never pass as a stopped clock.
            throw new AssertionError(e);
        }
        return GameBoard.elapsed - elapsed;
    }

    @Test
    public void pauseStopsTheGameAndItsEntriesLeadWhereTheyShould() {
        GameTest.play(1);
        assertTrue(elapsedAfterAWhile() > 0);
        // Pauses by a pointer tap on the right soft key, where pause() uses the key itself.
        Emulator.tapRightSoftKey();
        Emulator.waitForScene(PauseMenu.class);
        assertTrue(GameState.paused);
        // A delta of 0 demands that the clock does not move at all.
        assertEquals(0, elapsedAfterAWhile(), 0);

        choose(0);
        Emulator.waitForScene(ScoreScreen.class);
        assertTrue(elapsedAfterAWhile() > 0);

        pause();
        choose(1);
        Emulator.waitForScene(OptionsMenu.class);
        // Options opened from the pause menu list two items, while the main menu's options screen
        // has three.
        assertEquals(2, ((java.util.Vector) Emulator.field(Menu.class, SceneManager.getSceneRoot(), "items")).size());
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(PauseMenu.class);

        choose(2);
        Emulator.waitForScene(RetryScreen.class);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(PauseMenu.class);
        // The pile is captured before the retry is confirmed, so assertNotSame can prove that a
        // fresh game was dealt in the same mode.
        Pile discard = GameBoard.discard;
        choose(2);
        Emulator.waitForScene(RetryScreen.class);
        Emulator.key(Emulator.SOFT_LEFT);
        Emulator.waitForScene(ScoreScreen.class);
        assertNotSame(discard, GameBoard.discard);
        assertEquals(1, GameState.gameMode);

        // On the quit confirmation SOFT_RIGHT returns to the pause menu and SOFT_LEFT ends the
        // game at the main menu.
        pause();
        choose(3);
        Emulator.waitForScene(ConfirmQuitScreen.class);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(PauseMenu.class);
        choose(3);
        Emulator.waitForScene(ConfirmQuitScreen.class);
        Emulator.key(Emulator.SOFT_LEFT);
        Emulator.waitForScene(MainMenuScreen.class);
        assertFalse(GameState.running);
        assertEquals(3, Config.screenId);
    }

    // the result screen's content has slid in from below and stays on the screen
    static void waitForTheContent() {
        // Polls until the slide has settled, so later keys reach the result screen at rest.
        Emulator.waitFor("the result to slide in", new Emulator.Condition() {
            public boolean holds() {
                ResultScreen screen = (ResultScreen) SceneManager.getSceneRoot();
                return screen.scrollOffset == screen.scrollTarget;
            }
        });
    }

    @Test
    public void resultScreensPlayAgainOrGoToTheMenu() {
        // After a classic win, SOFT_LEFT plays mode 0 again and Config.screenId becomes 4.
        GameTest.winClassic();
        waitForTheContent();
        Emulator.key(Emulator.SOFT_LEFT);
        Emulator.waitForScene(ScoreScreen.class);
        assertEquals(0, GameState.gameMode);
        assertEquals(4, Config.screenId);

        // After a golf win, SOFT_RIGHT goes to the main menu and Config.screenId becomes 3.
        winGolf();
        waitForTheContent();
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(MainMenuScreen.class);
        assertEquals(3, Config.screenId);

        // In mode 5, startTimerDown is called under the Config.class monitor, the try-again screen
        // appears, and FIRE reloads mode 5 through the loading screen.
        GameTest.play(5);
        GameTest.tap(GameBoard.grid[0]);
        synchronized (Config.class) {
            GameState.startTimerDown();
        }
        Emulator.waitForScene(TryAgainScreen.class);
        waitForTheContent();
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScene(LoadingScreen.class);
        Emulator.waitForScene(ScoreScreen.class);
        assertEquals(5, GameState.gameMode);
    }

    // Golf brought to its end: the last card goes to the discard pile
    static void winGolf() {
        // Empties cell slots 1 to 6 so that slot 0 holds the only card left, a 5 of hearts above a
        // 4 of spades on the discard pile.
        GameTest.play(1);
        Pile[] piles = GameTest.privatePiles("cellSlots");
        for (int i = 1; i < 7; i++) {
            GameTest.deal(piles[i], new Card[0]);
        }
        GameTest.deal(GameBoard.discard, GameTest.card(GameTest.SPADES, 4));
        GameTest.deal(piles[0], GameTest.card(GameTest.HEART, 5));
        GameTest.tap(piles[0]);
        Emulator.waitForScene(ResultScreen2.class);
    }

    @Test
    public void recordsKeepTheBestAndComeBackAfterARestart() {
        // Record 1 is a time set to 3599 and record 0 a score set to 1, so any golf win must lower
        // the first and any classic win must raise the second.
        CareerData.setRecord(1, 3599);
        CareerData.setRecord(0, 1);
        winGolf();
        int time = CareerData.getRecord(1);
        assertTrue(time < 3599);
        Emulator.key(Emulator.SOFT_RIGHT);
        GameTest.winClassic();
        int score = CareerData.getRecord(0);
        assertTrue(score > 1);
        // With a new best score, the classic win ends on ScoreScreen2.
        assertSame(ScoreScreen2.class, SceneManager.getSceneRoot().getClass());

        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(MainMenuScreen.class);
        // Emulator.start keeps the record-store files after the first start, and CareerData.reset
        // clears the values held in memory, so equal values after the restart show that the
        // records were read back from storage.
        Emulator.quit();
        CareerData.reset();
        Emulator.startToMainMenu(0, false);
        assertEquals(time, CareerData.getRecord(1));
        assertEquals(score, CareerData.getRecord(0));
    }
}
