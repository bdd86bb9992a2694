/*
 * A scene that shows wrapped text centred in a filled box. The lines are wrapped once, in setText,
 * using the width the dialog has at that moment. paint centres the block of lines vertically
 * within the box and each line horizontally on the box's middle.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.graphics.Sprites;
import dormerix.scene.SceneManager;

import javax.microedition.lcdui.Graphics;
import java.util.Vector;

/**
 * A box of text in the rectangle given. A full-screen dialog clears the
 * screen first; the others stand over what was shown before.
 */
public class TextDialog extends SceneManager {
    private boolean fullScreen;
    private Vector lines = new Vector();

    public TextDialog(int x, int y, int width, int height, boolean fullScreen) {
        this(x, y, width, height, fullScreen, null);
    }

    public TextDialog(int x, int y, int width, int height, boolean fullScreen, SceneManager parent) {
        this(x, y, width, height, fullScreen, 0, false, parent);
    }

    public TextDialog(int x, int y, int width, int height, boolean fullScreen, int animation, boolean opaque, SceneManager parent) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.fullScreen = fullScreen;
        this.opaque = opaque;
        this.parent = parent;
    }

    // '\u00ff' breaks the lines
    public void setText(String text) {
        this.setText(text, "\u00ff");
    }

    public void setText(String text, String lineBreak) {
        // The wrap width is the box less 16 pixels; since lines are centred, this leaves about 8
        // pixels on each side.
        this.lines = TextRenderer.wrap(text, lineBreak, this.width - 16, 0);
    }

    public void paint() {
        if (this.fullScreen) {
            // A full-screen dialog covers the whole screen first, so nothing from earlier shows
            // around the box.
            Sprites.fillRect(0x0B0D27, 0, 0, Config.screenWidth, Config.screenHeight);
        }
        Sprites.fillRect(0x103060, this.x, this.y, this.width, this.height);
        int lineHeight = Config.font.getHeight();
        // Example: height 200 and three lines of 20 pixels give top = y + (200 - 60) / 2 = y + 70.
        // More lines than fit make the offset negative and the text runs above the box.
        int top = this.y + (this.height - this.lines.size() * lineHeight) / 2;
        for (int i = 0; i < this.lines.size(); i++) {
            TextRenderer.drawText((String) this.lines.elementAt(i), this.x + this.width / 2, top + i * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
        }
    }
}
