package dormerix.graphics;

/**
 * An image of the game: the lcdui image that Sprites draws.
 */
public final class Image {
    javax.microedition.lcdui.Image image;

    Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    public final int getWidth() {
        return this.image == null ? 0 : this.image.getWidth();
    }

    public final int getHeight() {
        return this.image == null ? 0 : this.image.getHeight();
    }
}
