/*
 * Runs the MIDlet lifecycle and the game's update thread. startApp sizes the screen from the
 * canvas, binds its graphics, shows it, starts Config and launches run. run calls Config.update
 * every 20 ms until Config.running turns false, then destroys the MIDlet. pauseApp mirrors the
 * canvas's hideNotify, and the static paused flag that both set keeps a later startApp from
 * initialising again.
 */
package dormerix.system;

import dormerix.core.Config;
import dormerix.core.GameView;
import dormerix.graphics.Sprites;
import dormerix.scene.SceneManager;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Application extends MIDlet implements Runnable {  
    /**
     * Set in the constructor and cleared when the update loop ends.
     */
    private static Application instance = null;
    public static GameView canvas = null;
    public Application() {
        Application.instance = this;
        Application.canvas = new GameView();
        this.getAttribute("MIDlet-Version", "1.0.0");
    }

    public static Application getInstance() {
        return Application.instance;
    }

    public void startApp() {
        // After a pause, startApp only clears Config.ready and returns.
        if (GameScreenCanvas.paused) {
            Config.ready = false;
            return;
        }

        try {
            Config.screenWidth = Application.canvas.getScreenWidth();
            Config.screenHeight = Application.canvas.getScreenHeight();
            // In rotated mode the width and height are swapped, so a 240 by 320 canvas is treated
            // as 320 by 240.
            if (Config.isRotated()) {
                Config.screenHeight = Application.canvas.getScreenWidth();
                Config.screenWidth = Application.canvas.getScreenHeight();
            }

            Sprites.setGraphics(Application.canvas.getCanvasGraphics());
            Display.getDisplay(this).setCurrent(Application.canvas);
            Config.start();
            new Thread(this).start();
        } catch (Exception e) {}
    }

    public void pauseApp() {
        System.out.println("Application.pauseApp() ");
        Application.canvas.paused = true;
        try {
        	System.out.println("               !!!!!!11pauseApp() ");
            Config.pauseGame();
        } catch (Exception e) {}

        Application.canvas.visible = false;
        if (Config.screenId != 3 && SceneManager.getSceneRoot() != null) {
            SceneManager.getSceneRoot().onHide();
        }

        Application.canvas.downHeld = false;
        Application.canvas.upHeld = false;
        if (Config.sound != null) {
            Config.sound.release();
        }

        GameScreenCanvas.paused = true;
    }

    public void destroyApp(boolean conditional) {
        try {
            Config.shutdown();
        } catch (Exception e) {}
    }

    public final boolean getBooleanAttribute(String key, boolean defaultValue) {
        String value = null;
        if ((value = this.readAppProperty(key)) != null && value.compareTo("true") == 0) {
            return true;
        }

        // Only an exact "true" gives true. A present value of any other text gives false even when
        // defaultValue is true, and defaultValue applies only when the property is absent.
        return value == null && defaultValue;
    }

    public final String getAttribute(String key, String value) {
        String ret = null;
        if ((ret = this.readAppProperty(key)) == null) {
            ret = value;
        }

        return ret;
    }

    /**
     * Any exception from getAppProperty becomes null, which both callers treat as an absent
     * property.
     */
    private String readAppProperty(String key) {
        try {
            return this.getAppProperty(key);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void run() {
        try {
            while (Config.running) {
                Config.update();
                // Sleeps 20 ms between updates, which caps the loop at about 50 updates per
                // second.
                Thread.sleep(20L);
            }
            Config.shutdown();
            Application.instance.notifyDestroyed();
            Application.instance = null;
        } catch (Exception e) {
            System.out.println("run: Exception on update thread! " + e.getMessage());
        }
    }
}
