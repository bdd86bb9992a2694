/*
 * Wraps a full-screen GameCanvas and passes its size, graphics and buffer flushing to the game.
 * Its visibility callbacks pause and resume the game. The static paused flag set on hide makes
 * Application.startApp return early.
 */
package dormerix.system;

import dormerix.core.Config;
import dormerix.scene.SceneManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreenCanvas extends GameCanvas {

    public boolean hidden;
    public boolean visible;
    protected boolean upHeld;
    protected boolean downHeld;
    public static boolean paused = false;

    public GameScreenCanvas() {
            super(false);

            this.hidden = true;
            this.visible = true;
            this.upHeld = false;
            this.downHeld = false;
            this.setFullScreenMode(false);
            this.setFullScreenMode(true);
            // Touch support is read from the device once, when the canvas is built.
            Config.touchDevice = this.hasPointerEvents();
    }

    protected void hideNotify() {
        this.visible = false;
        if (Config.screenId != 3 && SceneManager.getSceneRoot() != null) {
                SceneManager.getSceneRoot().onHide();
        }

        Config.pauseGame();
        // Clearing the held flags means neither direction reads as held after hiding, unless
        // getKeyStates still reports it.
        this.downHeld = false;
        this.upHeld = false;
        if (Config.sound != null) {
                Config.sound.release();
        }

        paused = true;
    }

    protected void showNotify() {
        this.visible = true;
        Config.resumeGame();
        this.hidden = false;
    }

    public final int getScreenHeight() {
            return this.getHeight();
    }

    public final int getScreenWidth() {
            return this.getWidth();
    }

    public final Graphics getCanvasGraphics() {
            return this.getGraphics();
    }

    public final void flushBuffer() {
            super.flushGraphics();
    }

    public final boolean isUpHeld() {
            // A direction counts as held when either its flag is set or the polled key state has
            // the UP_PRESSED bit.
            return this.upHeld || (this.getKeyStates() & UP_PRESSED) != 0;
    }

    public final boolean isDownHeld() {
            return this.downHeld || (this.getKeyStates() & DOWN_PRESSED) != 0;
    }

    public int getGameAction(int keyCode) {
        return super.getGameAction(keyCode);
    }

    public boolean isShown() {
        return super.isShown();
    }
    
}
