/*
 * Base class for the menu screens, adding the backdrop drawing, a touch-aware soft-key setter and
 * an empty onItemSelected hook that subclasses fill in. paintMenu fills the screen and draws the
 * background plus a bottom row of tiles when both images are loaded. It then draws the title if
 * showTitle is set.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.ui.Menu;
import dormerix.graphics.Image;
import dormerix.graphics.Sprites;
import dormerix.system.MenuImages;

public class MenuScreen extends Menu {

    /**
     * Cleared each time paintMenu runs.
     */
    protected boolean needsBackground = true;
    /**
     * The subclass overrides of paintMenu draw the title without checking this flag.
     */
    protected boolean showTitle = true;

    public void paintMenu() {
        this.needsBackground = false;
        Sprites.fillRect(11589863, 0, 0, Config.screenWidth, Config.screenHeight);
        // Both images must be present; if either is missing, only the fill is drawn.
        if (MenuImages.background != null && MenuImages.tile != null) {
            Sprites.drawImage(MenuImages.background, 0, 0, 20);
            for (int x = 0; x < Config.screenWidth; x += MenuImages.tile.getWidth()) {
                Sprites.drawImage(MenuImages.tile, x, Config.screenHeight, 36);
            }
        }

        if (this.showTitle && (MenuImages.title != null)) {
            Sprites.drawImage(MenuImages.title, Config.screenWidth / 2, Config.screenHeight / 20, 17);
        }
    }

    // Touch devices show no left and center soft keys.
    public final void setSoftKeys(Image leftImage, Image centerImage, Image rightImage, Image backImage) {
        super.setSoftKeys(
                Config.touchDevice ? null : leftImage,
                Config.touchDevice ? null : centerImage,
                rightImage,
                backImage);
    }

    /**
     * Empty by default; subclasses map item indices to actions here.
     */
    public void onItemSelected(int itemIndex) {
    }
}
