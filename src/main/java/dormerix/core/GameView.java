package dormerix.core;

import dormerix.scene.SceneManager;
import dormerix.screens.DebugOverlay;
import dormerix.system.GameScreenCanvas;

/**
 * The canvas of the game: turns the keys and the pointer into the events
 * that the current scene, and behind it the game board, take.
 */
public final class GameView extends GameScreenCanvas {
    // the scene that the current touch began on
    private SceneManager touchScene = null;

    protected void keyPressed(int keyCode) {
        synchronized (Config.class) {
            DebugOverlay.handleKey(keyCode);
            this.onKey(keyCode, false);
        }
    }

    protected void keyReleased(int keyCode) {
        this.onKey(keyCode, true);
    }

    protected void pointerPressed(int x, int y) {
        this.touchScene = SceneManager.getSceneRoot();
        this.onTouch(1, x, y);
    }

    protected void pointerDragged(int x, int y) {
        this.onTouch(1, x, y);
    }

    protected void pointerReleased(int x, int y) {
        this.onTouch(0, x, y);
    }

    private void onKey(int keyCode, boolean released) {
        synchronized (Config.class) {
            SceneManager scene = SceneManager.getSceneRoot();
            if (scene != null) {
                scene.handleEvent(new KeyEvent(keyCode, released));
            }
        }
    }

    private void onTouch(int type, int x, int y) {
        synchronized (Config.class) {
            SceneManager scene = SceneManager.getSceneRoot();
            if (scene == null) {
                return;
            }
            TouchEvent event = new TouchEvent(type, x, y);
            event.consumed = scene != this.touchScene;
            if (!scene.handleTouch(event) && !scene.interactive && !event.consumed) {
                Config.getMapLoader().handleInput(event);
            }
        }
    }
}
