/*
 * Carries one key press or release from GameView to the current scene.
 */
package dormerix.core;

public final class KeyEvent {
    public int keyCode;
    public boolean released;

    public KeyEvent(int keyCode, boolean released) {
        this.keyCode = keyCode;
        this.released = released;
    }
}
