package dormerix.core;

/**
 * The font that the texts are drawn in: the device's system font.
 */
public final class Font {
    final javax.microedition.lcdui.Font font;

    public Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    public int getHeight() {
        return this.font.getHeight();
    }

    // the cell of a digit, as high as a line: the HUD places its lines by it
    public float getDigitWidth() {
        return this.font.getHeight();
    }

    public int stringWidth(String text) {
        return this.font.stringWidth(text);
    }

    // the text as this font draws it: the system font has every character
    public String prepare(String text) {
        return text;
    }
}
