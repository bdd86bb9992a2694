package dormerix.core;

import dormerix.scene.SceneManager;
import dormerix.system.Application;

import org.microemu.app.Headless;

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

    public static void start() {
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "480", "800", "dormerix.system.Application"});
        waitFor("the first scene", new Condition() {
            public boolean holds() {
                return SceneManager.getSceneRoot() != null;
            }
        });
    }

    public static void waitFor(String what, Condition condition) {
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
            key(digits.charAt(i));
        }
    }

    public static void tap(int x, int y) {
        Application.canvas.pointerPressed(x, y);
        Application.canvas.pointerReleased(x, y);
    }
}
