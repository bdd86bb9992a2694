package dormerix.system;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/**
 * The menu background and the soft-key icons: setSoftKeys takes an icon and
 * its pressed form for the left key, then for the right key.
 */
public final class MenuImages {
    public static Image background, tile, title;
    public static Image softLeft, softCenter, softRight, softBack;
    public static Image SOFT_RIGHT, SOFT_RIGHT_PRESSED, SOFT_OK, PREV, NEXT;

    public static void load() {
        background = ImageLoader.load("/menu/background.png");
        tile = ImageLoader.load("/menu/tile.png");
        title = ImageLoader.load("/menu/title.png");
        softLeft = ImageLoader.load("/menu/soft_ok.png");
        softCenter = ImageLoader.load("/menu/soft_ok_pressed.png");
        softRight = ImageLoader.load("/menu/soft_back.png");
        softBack = ImageLoader.load("/menu/soft_back_pressed.png");
        SOFT_RIGHT = ImageLoader.load("/menu/soft_no.png");
        SOFT_RIGHT_PRESSED = ImageLoader.load("/menu/soft_no_pressed.png");
        SOFT_OK = ImageLoader.load("/menu/soft_pause.png");
        PREV = ImageLoader.load("/menu/soft_prev.png");
        NEXT = ImageLoader.load("/menu/soft_next.png");
    }
}
