package dormerix.scene;

import dormerix.core.Config;
import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;
import dormerix.graphics.Image;
import dormerix.graphics.Sprites;
import dormerix.system.Application;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import java.util.Vector;

/**
 * The base of every screen, and the static stack of the screens shown: the
 * top one is current, gets the input and is stepped and drawn each frame.
 */
public class SceneManager {
    private static Vector stack = new Vector();

    // the screen to return to when this one finishes
    public SceneManager parent = null;
    public boolean finished = false;
    // false: what lies below (the board in a game) stays visible
    public boolean opaque = false;
    // true: a tap outside the soft keys acts as the fire key
    public boolean closable = false;
    // false: taps that this screen leaves go on to the game board
    public boolean interactive = true;
    public int x = 0;
    public int y = 0;
    public int width = Config.screenWidth;
    public int height = Config.screenHeight;

    private Image leftIcon, leftPressedIcon, rightIcon, rightPressedIcon;
    private int pressedKey = 0;

    public static SceneManager getSceneRoot() {
        return stack.isEmpty() ? null : (SceneManager) stack.lastElement();
    }

    public static Vector stack() {
        return stack;
    }

    // makes the scene the only one shown; null closes the current scene and returns to its parent
    public static void setScene(SceneManager scene) {
        SceneManager current = getSceneRoot();
        if (scene == null && current != null) {
            scene = current.parent;
        }
        if (current != null) {
            current.onExit();
        }
        stack.removeAllElements();
        if (scene != null) {
            pushScreen(scene);
        }
    }

    // opens the scene over the current one, which it returns to
    public static void pushScreen(SceneManager scene) {
        if (scene.parent == null) {
            scene.parent = getSceneRoot();
        }
        stack.addElement(scene);
        scene.resetState();
        scene.onEnter();
    }

    // the scene that the current one returns to when it finishes
    public static void setNextScene(SceneManager scene) {
        if (getSceneRoot() != null) {
            getSceneRoot().parent = scene;
        }
    }

    public void addChild(SceneManager scene) {
        this.parent = scene;
    }

    public void resetState() {
        this.finished = false;
        this.resetKeyState();
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void onHide() {
        this.resetKeyState();
    }

    public boolean updateFlags() {
        return true;
    }

    public void update(float dt) {
    }

    public void render() {
        this.paint();
        this.drawHud();
        Sprites.drawImage(this.pressedKey == Config.softLeftKey ? this.leftPressedIcon : this.leftIcon, 0, Config.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
        Sprites.drawImage(this.pressedKey == Config.softRightKey ? this.rightPressedIcon : this.rightIcon, Config.screenWidth, Config.screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    public void paint() {
    }

    public void drawHud() {
    }

    public void setSoftKeys(Image left, Image leftPressed, Image right, Image rightPressed) {
        this.leftIcon = left;
        this.leftPressedIcon = leftPressed;
        this.rightIcon = right;
        this.rightPressedIcon = rightPressed;
    }

    public void resetKeyState() {
        this.pressedKey = 0;
    }

    // left soft key: OK, yes
    public boolean onConfirm() {
        return false;
    }

    // right soft key: back, no
    public boolean onBack() {
        if (this.parent != null) {
            this.finished = true;
            return true;
        }
        return false;
    }

    // fire and keypad 5
    public boolean onFireKey() {
        return this.onConfirm();
    }

    public boolean onLeftReleased() {
        this.resetKeyState();
        return true;
    }

    public boolean onRightReleased() {
        this.resetKeyState();
        return true;
    }

    public boolean handleEvent(KeyEvent event) {
        if (event.released) {
            if (event.keyCode == Config.softLeftKey) {
                return onLeftReleased();
            }
            if (event.keyCode == Config.softRightKey) {
                return onRightReleased();
            }
            return false;
        }
        resetKeyState();
        this.pressedKey = event.keyCode;
        if (event.keyCode == Config.softLeftKey) {
            return onConfirm();
        }
        if (event.keyCode == Config.softRightKey) {
            return onBack();
        }
        if (event.keyCode == Canvas.KEY_NUM5 || Application.canvas.getGameAction(event.keyCode) == Canvas.FIRE) {
            return onFireKey();
        }
        return false;
    }

    // a release on a soft-key icon acts as that key
    public boolean handleTouch(TouchEvent event) {
        if (event.type != 0 || event.consumed) {
            return false;
        }
        if (this.rightIcon != null && event.x >= Config.screenWidth - this.rightIcon.getWidth()
                && event.y >= Config.screenHeight - this.rightIcon.getHeight()) {
            return onBack();
        }
        if (this.leftIcon != null && event.x < this.leftIcon.getWidth()
                && event.y >= Config.screenHeight - this.leftIcon.getHeight()) {
            return onConfirm();
        }
        return this.closable && onFireKey();
    }
}
