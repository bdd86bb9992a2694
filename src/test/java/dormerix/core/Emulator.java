package dormerix.core;

import dormerix.scene.SceneManager;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SoundScreen;
import dormerix.screens.SplashScreen2;
import dormerix.system.Application;
import dormerix.system.GameScreenCanvas;

import org.microemu.app.Headless;

import java.io.File;

import static org.junit.Assert.fail;

/**
 * Starts the game in MicroEmulator's headless host, on the system class
 * loader so that the tests see its state, and plays it with keys and taps.
 */
public final class Emulator {
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;
    public static final int FIRE = -5;

    public interface Condition {
        boolean holds();
    }

    private static boolean started = false;

    // a start of the MIDlet as in a new VM: record stores in files, kept from the last start
    public static void start() {
        if (!started) {
            // The emulator's record store folder is deleted once per run of the tests. Later
            // starts keep their saved data, as a restart would.
            delete(new File(System.getProperty("user.home"), ".microemulator"));
            started = true;
        }
        // The game's static state outlives a start on the system class loader, so the pause flag
        // and scene stack are cleared by hand.
        GameScreenCanvas.paused = false;
        SceneManager.stack().removeAllElements();
        // A 480 x 800 screen, with record stores kept in files.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "file", "--resizableDevice", "480", "800", "dormerix.system.Application"});
        waitFor("the first scene", new Condition() {
            public boolean holds() {
                return SceneManager.getSceneRoot() != null;
            }
        });
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or a missing folder, which ends the recursion.
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        file.delete();
    }

    // the boot flow by keys: language (0 English), the sound question, the logo
    public static void startToMainMenu(int language, boolean sound) {
        start();
        for (int i = 0; i < language; i++) {
            key('8');
        }
        key(FIRE);
        waitForScene(SoundScreen.class);
        key(sound ? SOFT_LEFT : SOFT_RIGHT);
        waitForScene(SplashScreen2.class);
        key(FIRE);
        waitForScene(MainMenuScreen.class);
    }

    // the MIDlet ends as Exit does
    public static void quit() {
        Config.quitApp();
        waitFor("the MIDlet to end", new Condition() {
            public boolean holds() {
                return Application.getInstance() == null;
            }
        });
        waitFor("the canvas to be hidden", new Condition() {
            public boolean holds() {
                return !Application.canvas.visible;
            }
        });
    }

    public static void waitFor(String what, Condition condition) {
        // Polls every 20 ms and fails after 15 s, naming the scene shown. An interrupt returns
        // without failing.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what + "; the scene is " + SceneManager.getSceneRoot());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public static void waitForScene(final Class type) {
        waitFor(type.getName(), new Condition() {
            public boolean holds() {
                return type.isInstance(SceneManager.getSceneRoot());
            }
        });
    }

    public static void key(int keyCode) {
        Application.canvas.keyPressed(keyCode);
        Application.canvas.keyReleased(keyCode);
    }

    public static void keys(String digits) {
        for (int i = 0; i < digits.length(); i++) {
            // Each char is sent as its own code, so '5' is 53, the MIDP code of keypad 5.
            key(digits.charAt(i));
        }
    }

    public static void drag(int fromX, int fromY, int toX, int toY) {
        Application.canvas.pointerPressed(fromX, fromY);
        // One drag point halfway between, before the release.
        Application.canvas.pointerDragged((fromX + toX) / 2, (fromY + toY) / 2);
        Application.canvas.pointerReleased(toX, toY);
    }

    // a value the game keeps out of reach of the tests
    public static Object field(Class owner, Object of, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // the centre of item index of count items in a menu laid out by default
    public static void tapItem(int index, int count) {
        // Items are two font heights tall, centred as a block, tapped at x 240, the middle of the
        // 480 screen. Example: height 800, font 20, 4 items: item 2 is tapped at 320 + 80 + 20 =
        // 420.
        int itemHeight = 2 * Config.font.getHeight();
        tap(240, (Config.screenHeight - count * itemHeight) / 2 + index * itemHeight + itemHeight / 2);
    }

    public static void tapLeftSoftKey() {
        // The soft keys are tapped 5 pixels in from the bottom corners.
        tap(5, Config.screenHeight - 5);
    }

    public static void tapRightSoftKey() {
        tap(Config.screenWidth - 5, Config.screenHeight - 5);
    }

    public static void tap(int x, int y) {
        Application.canvas.pointerPressed(x, y);
        Application.canvas.pointerReleased(x, y);
    }
}
