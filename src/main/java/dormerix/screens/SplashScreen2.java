/*
 * Shows a logo image over a filled background until the player presses a key, touches the screen
 * or the timer runs out, then hands over to the main menu. frameIndex selects both the image and
 * the fill colour, and each of the three input paths advances it. Once it passes the last image,
 * the logo is released, the scene is cleared and Config.showMenu is called.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprites;
import dormerix.scene.SceneManager;

public final class SplashScreen2 extends SceneManager {
    private int frameIndex;
    private Image[] frames;
    private int[] textureIds;
    private float elapsed;

    public SplashScreen2() {
        // Holds one fill colour per step, indexed by frameIndex alongside frames.
        textureIds = new int[] {-1, -1};
        elapsed = 0.0f;
        frames = new Image[1];
        frames[0] = ImageLoader.load("/menu/logo_baltoro.png");
        elapsed = 0.0f;
        frameIndex = 0;
    }

    public final void onExit() {
    }

    public final void paint() {
        Sprites.setColor(textureIds[frameIndex]);
        Sprites.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
        if (frames[frameIndex] != null) {
            Sprites.drawImage(frames[frameIndex], Config.screenWidth / 2, Config.screenHeight / 2, 3);
        }
    }

    public final boolean handleTouch(TouchEvent event) {
        if (event.consumed) {
            return true;
        }

        elapsed = 0.0f;
        // With a single image, the first advance ends the splash. The same end sequence is
        // repeated in handleEvent and update, so all three copies must be changed together.
        ++frameIndex;
        if (frameIndex >= frames.length) {
            finished = true;
            if (frames[0] != null) {
                ImageLoader.release(frames[0]);
            }
            SceneManager.setScene(null);
            Config.showMenu();
        }
        return true;
    }

    public final boolean handleEvent(KeyEvent event) {
        // Only presses advance; a key release returns false and is left unhandled.
        if (!event.released) {
            elapsed = 0.0f;
            ++frameIndex;
            if (frameIndex >= frames.length) {
                finished = true;
                if (frames[0] != null) {
                    ImageLoader.release(frames[0]);
                }
                SceneManager.setScene(null);
                Config.showMenu();
            }
            return true;
        }
        return false;
    }

    public final void update(float delta) {
        elapsed += delta;
        // Advances on its own once the summed delta exceeds 9, then restarts the count for the
        // next image.
        if (elapsed > 9.f) {
            elapsed = 0.0f;
            ++frameIndex;
            if (frameIndex >= frames.length) {
                finished = true;
                if (frames[0] != null) {
                    ImageLoader.release(frames[0]);
                }
                SceneManager.setScene(null);
                Config.showMenu();
            }
        }
    }
}
