package dormerix.graphics;

public final class ImageLoader {

    // the PNG at the resource path, or null when it is missing
    public static Image load(String path) {
        try {
            return new Image(javax.microedition.lcdui.Image.createImage(path));
        } catch (Exception e) {
            return null;
        }
    }

    public static void release(Image image) {
        image.image = null;
    }
}
