/*
 * Runs the main menu and every screen it opens, by keys and by pointer. Each test starts on the
 * main menu and returns to it, which the next test needs. NAME_ASCENDING fixes their order, so
 * zExitAsksAndQuits, which ends the MIDlet, runs last. The main menu has four items in this order:
 * game list, help, options and exit. '8' moves the selection down and FIRE opens the selected
 * item.
 */
package dormerix.screens;

import dormerix.board.CareerData;
import dormerix.core.Config;
import dormerix.core.Emulator;
import dormerix.core.TextRenderer;
import dormerix.scene.SceneManager;
import dormerix.system.Application;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.ui.Menu;

import java.util.Vector;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main menu and what it opens, by keys and by pointer.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    @BeforeClass
    public static void start() {
        // Starts the emulator once for the whole class, in language 0 with sound off.
        Emulator.startToMainMenu(0, false);
    }

    static SceneManager scene() {
        return SceneManager.getSceneRoot();
    }

    @Test
    public void helpByKeys() {
        // One '8' selects help. Inside help, '8' and then '5' open a text dialog, and each
        // SOFT_RIGHT backs out one level.
        Emulator.key('8');
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScene(HelpScreen.class);
        Emulator.key('8');
        Emulator.key('5');
        Emulator.waitForScene(TextDialog.class);
        assertTrue(scene().parent instanceof HelpScreen);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(HelpScreen.class);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void helpByPointer() {
        Emulator.tapItem(1, 4);
        Emulator.waitForScene(HelpScreen.class);
        // Opens the sixth of the six help entries, using the same default layout that tapItem
        // computes.
        Emulator.tapItem(5, 6);
        Emulator.waitForScene(TextDialog.class);
        Emulator.tapRightSoftKey();
        Emulator.waitForScene(HelpScreen.class);
        Emulator.tapRightSoftKey();
        Emulator.waitForScene(MainMenuScreen.class);
    }

    // every help text, broken at its line breaks and wrapped, fits its dialog
    @Test
    public void helpTextsFitTheirDialog() {
        // Uses the screen width minus both margins and a further 16, the width that the wrapped
        // text must fit.
        int width = Config.screenWidth - 2 * Layout.marginX - 16;
        // Checks every language, games 1 to 6, and both keys for each game, which gives twelve
        // texts per language.
        for (int language = 0; language < Config.texts.getLanguageCount(); language++) {
            for (int game = 1; game <= 6; game++) {
                String[] keys = {"TID_HELP_GENERAL_" + game, "TID_HELP_GENERAL_" + game + "_JAVA"};
                for (int k = 0; k < 2; k++) {
                    java.util.Vector lines = TextRenderer.wrap(Config.texts.getText(language, keys[k]), "\r\n", width, 0);
                    // A text passes only if it wraps to more than two lines and those lines fit
                    // within the dialog's height.
                    assertTrue(keys[k] + " " + language, lines.size() > 2 && lines.size() * Config.font.getHeight() <= Layout.dialogHeight);
                    for (int i = 0; i < lines.size(); i++) {
                        assertTrue((String) lines.elementAt(i), Config.font.stringWidth((String) lines.elementAt(i)) <= width);
                    }
                }
            }
        }
    }

    @Test
    public void optionsByKeysSwitchSoundAndShowCredits() {
        // Two '8' presses select options. FIRE on its first item toggles the sound, and a second
        // FIRE restores it, so the test leaves the setting as it found it.
        Emulator.keys("88");
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScene(OptionsMenu.class);
        boolean sound = Config.sound.isEnabled();
        Emulator.key(Emulator.FIRE);
        assertEquals(!sound, Config.sound.isEnabled());
        Emulator.key(Emulator.FIRE);
        assertEquals(sound, Config.sound.isEnabled());
        Emulator.key('8');
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScene(CreditsScreen.class);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(OptionsMenu.class);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void resetGameByPointerClearsRecordsOnlyOnYes() {
        // The reset entry is item 2 of the options menu's three. SOFT_RIGHT declines and keeps the
        // record at 77, while SOFT_LEFT clears it to 0.
        Emulator.tapItem(2, 4);
        Emulator.waitForScene(OptionsMenu.class);
        CareerData.setRecord(1, 77);
        Emulator.tapItem(2, 3);
        Emulator.waitForScene(ResetConfirmScreen.class);
        Emulator.tapRightSoftKey();
        Emulator.waitForScene(OptionsMenu.class);
        assertEquals(77, CareerData.getRecord(1));
        Emulator.tapItem(2, 3);
        Emulator.waitForScene(ResetConfirmScreen.class);
        Emulator.tapLeftSoftKey();
        Emulator.waitForScene(OptionsMenu.class);
        assertEquals(0, CareerData.getRecord(1));
        Emulator.tapRightSoftKey();
        Emulator.waitForScene(MainMenuScreen.class);
    }

    // the window hands input to the game on MicroEmulator's event thread, which the frame's flush waits for
    @Test
    public void inputOnTheEventThreadGoesOnWithTheFrames() throws InterruptedException {
        // The one-element array lets the anonymous Runnable set a flag that the test thread can
        // read.
        final boolean[] done = {false};
        Display display = Display.getDisplay(Application.getInstance());
        // Posts 200 runnables, each pressing '8' and then '2', so the selection ends where it
        // began. Because callSerially runs them in order, the final runnable sets done only after
        // every key has been handled.
        for (int i = 0; i < 200; i++) {
            display.callSerially(new Runnable() {
                public void run() {
                    Emulator.key('8');
                    Emulator.key('2');
                }
            });
            Thread.sleep(3);
        }
        display.callSerially(new Runnable() {
            public void run() {
                done[0] = true;
            }
        });
        Emulator.waitFor("the event thread to take all the keys", new Emulator.Condition() {
            public boolean holds() {
                return done[0];
            }
        });
        Emulator.waitForScene(MainMenuScreen.class);
    }

    @Test
    public void gameListBackReturnsToTheMainMenu() {
        Emulator.tapItem(0, 4);
        Emulator.waitForScene(GameSelectScreen.class);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(MainMenuScreen.class);
    }

    // last: yes ends the MIDlet
    @Test
    public void zExitAsksAndQuits() {
        // Three '8' presses select exit. Declining by key returns to the menu, while accepting by
        // pointer ends the MIDlet and clears Application.getInstance().
        Emulator.keys("888");
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScene(ConfirmExitScreen.class);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(MainMenuScreen.class);
        Emulator.tapItem(3, 4);
        Emulator.waitForScene(ConfirmExitScreen.class);
        Emulator.tapLeftSoftKey();
        Emulator.waitFor("the MIDlet to end", new Emulator.Condition() {
            public boolean holds() {
                return Application.getInstance() == null;
            }
        });
    }

    // the answer at each start holds over the sound option saved at the last one: off then on, on then off
    @Test
    public void soundAnswerHoldsOverTheSavedOption() {
        // The first pass answers yes to sound and the second answers no. Each pass quits the
        // running MIDlet before it starts again, so the answer given at start must win over the
        // option saved by the pass before.
        for (int start = 0; start < 2; start++) {
            boolean sound = start == 0;
            Emulator.quit();
            Emulator.startToMainMenu(0, sound);
            assertEquals(sound, Config.sound.isEnabled());
            Emulator.tapItem(2, 4);
            Emulator.waitForScene(OptionsMenu.class);
            Object item = ((Vector) Emulator.field(Menu.class, scene(), "items")).elementAt(0);
            // The options menu's first item must show the text that matches the answer just given.
            assertEquals(Config.texts.getText(0, sound ? "TID_OPTIONS_SOUND_ON" : "TID_OPTIONS_SOUND_OFF"), item);
            Emulator.key(Emulator.SOFT_RIGHT);
            Emulator.waitForScene(MainMenuScreen.class);
        }
    }
}
