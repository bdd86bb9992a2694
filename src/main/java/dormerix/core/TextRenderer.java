/*
 * Draws text in the system font and breaks text into lines. drawText puts a black copy one pixel
 * down and right under the white text as a shadow; wrap splits at a separator, then at spaces, so
 * each line fits a width where the words allow.
 */
package dormerix.core;

import dormerix.graphics.Sprites;

import javax.microedition.lcdui.Graphics;
import java.util.Vector;

public final class TextRenderer {

    // anchor as in lcdui, VCENTER allowed; font 0 is Config.font, the only one
    public static void drawText(String text, int x, int y, int anchor, int font) {
        Graphics g = Sprites.getGraphics();
        g.setFont(Config.font.font);
        // lcdui drawString does not take VCENTER, so it becomes TOP with y raised by half the line
        // height.
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= Config.font.getHeight() / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        g.setColor(0);
        g.drawString(text, x + 1, y + 1, anchor);
        g.setColor(0xFFFFFF);
        g.drawString(text, x, y, anchor);
    }

    // the text broken at each separator, and its parts wrapped at spaces to fit the width
    public static Vector wrap(String text, String separator, int maxWidth, int font) {
        Vector lines = new Vector();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            while (Config.font.stringWidth(part) > maxWidth && part.indexOf(' ') > 0) {
                int cut = part.indexOf(' ');
                // The cut moves on to each later space while the text before it still fits.
                // Example: "aa bb cc" where only "aa bb" fits gives "aa bb", then "cc". When even
                // the first word is too wide, the cut stays at the first space, and that word
                // stands alone on its line.
                for (int space = cut; space > 0 && Config.font.stringWidth(part.substring(0, space)) <= maxWidth; space = part.indexOf(' ', space + 1)) {
                    cut = space;
                }
                lines.addElement(part.substring(0, cut));
                part = part.substring(cut + 1);
            }
            lines.addElement(part);
            if (end < 0) {
                return lines;
            }
            start = end + separator.length();
        }
    }
}
