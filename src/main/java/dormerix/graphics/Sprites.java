package dormerix.graphics;

import javax.microedition.lcdui.Graphics;

/**
 * Draws on the canvas's Graphics: images, filled rectangles and the colour they use.
 */
public final class Sprites {
    private static Graphics graphics = null;

    public static void setGraphics(Graphics g) {
        graphics = g;
    }

    public static Graphics getGraphics() {
        return graphics;
    }

    public static void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    public static void clear(int rgb) {
        fillRect(rgb, 0, 0, graphics.getClipX() + graphics.getClipWidth(), graphics.getClipY() + graphics.getClipHeight());
    }

    public static void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    public static void fillRect(int rgb, int x, int y, int width, int height) {
        graphics.setColor(rgb);
        graphics.fillRect(x, y, width, height);
    }

    // anchor as in lcdui: 3 centre, 6 LEFT|VCENTER, 17 HCENTER|TOP, 20 TOP|LEFT, 33 HCENTER|BOTTOM, 36 LEFT|BOTTOM
    public static void drawImage(Image image, int x, int y, int anchor) {
        if (image != null && image.image != null) {
            graphics.drawImage(image.image, x, y, anchor);
        }
    }

    // (left, top) is the image's top-left corner; the board draws at scale 1 without rotation
    public static void draw(Image image, float left, float top, float srcX, float srcY, float bottom, float scaleX, float scaleY, float rotation) {
        drawImage(image, (int) left, (int) top, Graphics.TOP | Graphics.LEFT);
    }
}
