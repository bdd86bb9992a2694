/*
 * Runs the app in the emulator and checks the extras around the game: keypad codes ending in '#'
 * that toggle the debug counters and unlock achievements, the pointer flag that hides the keypad
 * marker, the music each screen plays, and the pause the MIDlet's pauseApp brings. Private state
 * is read by reflection through Emulator.field, and waits poll a condition until it holds.
 */
package dormerix.board;

import dormerix.core.Config;
import dormerix.core.Emulator;
import dormerix.core.Sound;
import dormerix.screens.DebugOverlay;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.ResetConfirmScreen;
import dormerix.system.Application;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The keypad codes, achievements, saved data, the music chosen, and the pause when the MIDlet is hidden.
 */
public class ExtrasTest {

    @BeforeClass
    public static void start() {
        Emulator.startToMainMenu(0, true);
    }

    static boolean banner() {
        // A banner is showing while AchievementPopup's static startTime is above 0.
        return ((Long) Emulator.field(AchievementPopup.class, null, "startTime")).longValue() > 0;
    }

    static void waitForNoBanner() {
        Emulator.waitFor("the banner to go", new Emulator.Condition() {
            public boolean holds() {
                return !banner();
            }
        });
    }

    static boolean flag(String name) {
        // Reads the named static boolean of DebugOverlay, such as showFps or showMemory.
        return ((Boolean) Emulator.field(DebugOverlay.class, null, name)).booleanValue();
    }

    @Test
    public void codesToggleTheCountersAndUnlockAchievements() {
        Emulator.keys("999#");
        assertTrue(flag("showFps"));
        // Config.fps is set only once a second has passed since the last count: 50 frames over
        // 1000 ms give 50.
        Emulator.waitFor("a frame rate", new Emulator.Condition() {
            public boolean holds() {
                return Config.fps > 0;
            }
        });
        Emulator.keys("999#");
        assertFalse(flag("showFps"));
        Emulator.keys("998#");
        assertTrue(flag("showMemory"));
        Emulator.keys("998#");

        // Any earlier banner must be gone, or the next assertTrue(banner()) could pass on a stale
        // one.
        waitForNoBanner();
        Emulator.keys("203#");
        assertTrue(banner());
        Emulator.keys("215#");
        waitForNoBanner();

        // After a restart with the achievements reset, 203# brings no banner and 204# does.
        Emulator.quit();
        Achievements.reset();
        Emulator.startToMainMenu(0, false);
        Emulator.keys("203#");
        assertFalse(banner());
        Emulator.keys("204#");
        assertTrue(banner());
        waitForNoBanner();

        // the digits moved the highlight: the menus are tapped
        Emulator.tapItem(2, 4);
        Emulator.tapItem(2, 3);
        // Confirming the reset leads back to the options menu; afterwards 203# brings a banner
        // again.
        Emulator.waitForScene(ResetConfirmScreen.class);
        Emulator.tapLeftSoftKey();
        Emulator.waitForScene(dormerix.system.OptionsMenu.class);
        Emulator.tapRightSoftKey();
        Emulator.waitForScene(MainMenuScreen.class);
        Emulator.keys("203#");
        assertTrue(banner());
    }

    // no test in this class taps a board: the flag is as at the start
    @Test
    public void keypadMarkerShowsUntilTheBoardIsTapped() {
        GameTest.play(0);
        // Keypad input leaves Config.touchScreen false; only the tap on the board sets it.
        Emulator.keys("64");
        assertFalse(Config.touchScreen);
        GameTest.tap(GameBoard.stock);
        assertTrue(Config.touchScreen);
    }

    static String music() {
        // Reads the private music field of the shared Sound object; it is null while the sound is
        // off.
        return (String) Emulator.field(Sound.class, Config.sound, "music");
    }

    @Test
    public void musicFollowsTheScreensAndTheSoundOption() {
        Config.sound.enable();
        GameTest.play(3);
        // Config.loadDone starts this tune once a game has loaded.
        assertEquals("/galaxy_3.mid", music());
        PauseTest.pause();
        PauseTest.choose(3);
        Emulator.key(Emulator.SOFT_LEFT);
        Emulator.waitForScene(MainMenuScreen.class);
        // Config.resetGame switches back to the menu tune when the game is left.
        assertEquals("/mainmenu.mid", music());

        Emulator.tapItem(2, 4);
        // Each fire on the sound item toggles it: off clears the tune, on again restarts the menu
        // tune.
        Emulator.key(Emulator.FIRE);
        assertFalse(Config.sound.isEnabled());
        assertNull(music());
        Emulator.key(Emulator.FIRE);
        assertEquals("/mainmenu.mid", music());
        Emulator.key(Emulator.SOFT_RIGHT);
    }

    @Test
    public void pauseAppStopsTheGameTimeAndStartAppGoesOn() {
        GameTest.play(2);
        Application.getInstance().pauseApp();
        assertTrue(GameState.paused);
        // While paused the game clock must not move; after startApp the test waits for
        // GameState.paused to clear, then expects time to pass again.
        assertEquals(0, PauseTest.elapsedAfterAWhile(), 0);
        Application.getInstance().startApp();
        Emulator.waitFor("the game to go on", new Emulator.Condition() {
            public boolean holds() {
                return !GameState.paused;
            }
        });
        assertTrue(PauseTest.elapsedAfterAWhile() > 0);
    }
}
