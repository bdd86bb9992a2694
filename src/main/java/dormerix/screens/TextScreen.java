/*
 * Shows a block of wrapped text with an image below it, centred vertically on a full-screen,
 * non-opaque screen. The constructor splits the body into lines and loads a numbered series of
 * images, falling back to image 0 alone when any of them fails. paint draws the lines and then the
 * first image under them.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprites;
import dormerix.system.MenuImages;

import java.util.Vector;

public class TextScreen extends ResultScreen {
    private Vector lines;
    private Image icon;
    private Image[] frames;
    private int animFrame;
    public TextScreen(String heading, String body, int iconId, String framePrefix, int frameCount) {
        lines = new Vector();
        animFrame = 0;
        this.opaque = false;
        this.showTitle = false;
        this.width = Config.screenWidth;
        this.height = Config.screenHeight;
        // The body is split at "+" markers and wrapped to the screen width, and paint draws each
        // resulting line centred.
        this.lines = TextRenderer.wrap(body, "+", this.width, 0);
        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.PREV, MenuImages.NEXT);
        this.frames = new Image[frameCount];

        try {
            for (int i = 0; i < frameCount; i++) {
                // An exception stops the loop and leaves the later slots null, which the check
                // below treats as a failed load.
                this.frames[i] = ImageLoader.load(String.valueOf(framePrefix) + i + ".png");
            }
        } catch (Exception e) {}

        boolean allLoaded = true;
        for (int i = 0; i < frameCount; i++) {
            if (this.frames[i] == null) {
                allLoaded = false;
                break;
            }
        }

        // fall back to the first frame alone when any frame is missing
        if (!allLoaded) {
            this.frames = new Image[1];
            this.frames[0] = ImageLoader.load(String.valueOf(framePrefix) + 0 + ".png");
        }
    }

    public final void onEnter() {
    }

    public final void onExit() {
        this.needsBackground = false;
    }

    public void paint() {
        if (this.frames != null) {
            this.icon = this.frames[0];
        }

        int lineHeight = Config.font.getHeight();
        // Centres the text and image together: a height of 320, four lines of 20 and an image of
        // 60 give (320 - 80 - 60) / 2 = 90.
        int startY = (this.height - lineHeight * this.lines.size() - (this.icon != null ? this.icon.getHeight() : 0)) / 2;

        int y = 0;
        for (int i = 0; i < this.lines.size(); i++) {
            y = 0 + i * lineHeight + startY;
            TextRenderer.drawText((String) this.lines.elementAt(i), this.width >> 1, y, 17, 0);
        }

        if (this.icon != null) {
            // y holds the top of the last line, so the image sits one line height below it; with
            // no lines, it is drawn at lineHeight.
            Sprites.drawImage(this.icon, this.width >> 1, y + lineHeight, 17);
        }
    }
}
