/*
 * Top-level menu with Play, Help, Options and Exit. The first three push their screen through
 * SceneManager, then remove this menu from the scene stack and mark it finished. Exit instead sets
 * a ConfirmExitScreen as the scene and leaves this menu in place. Confirm and action codes both
 * route through onItemSelected.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.graphics.Sprites;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class MainMenuScreen extends MenuScreen {

    private int elapsedTime = 0;
    /**
     * Item positions follow the constructor's addItem order.
     */
    private int playIndex = 0;
    private int helpIndex = 1;
    private int optionsIndex = 2;
    private int exitIndex = 3;

    public MainMenuScreen() {
        this.showTitle = true;
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_PLAY"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_OPTIONS"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_EXIT"));

        this.elapsedTime = 0;
        // Only the left and center soft keys are given, and MenuScreen.setSoftKeys drops those on
        // touch devices, so a touch device shows no soft keys here.
        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, null, null);
    }

    public final void resetSelection() {
        super.resetSelection();
        // After the parent reset, the highlight returns to Play.
        this.selectedIndex = 0;
    }

    public final void onItemSelected(int itemIndex) {
        if (itemIndex == this.playIndex) {
            // The replacement screen is pushed before this menu is removed from the stack.
            SceneManager.pushScreen(new GameSelectScreen());
            SceneManager.stack().remove(this);
            this.finished = true;
        }
        if (itemIndex == this.helpIndex) {
            SceneManager.pushScreen(new HelpScreen());
            SceneManager.stack().remove(this);
            this.finished = true;
        }
        if (itemIndex == this.optionsIndex) {
            SceneManager.pushScreen(new OptionsMenu());
            SceneManager.stack().remove(this);
            this.finished = true;
        }
        // Exit neither removes this menu nor sets finished.
        if (itemIndex == this.exitIndex) {
            SceneManager.setScene(new ConfirmExitScreen());
        }
    }

    public final boolean onItemAction(int itemIndex, boolean isMenuItem) {
        if (isMenuItem) {
            return super.onItemAction(itemIndex, isMenuItem);
        }
        // Codes from 1000 up pick the item at (code - 1000).
        if (itemIndex >= 1000) {
            // For example, 1003 reaches the exit branch. Lower codes and menu-item actions go to
            // the parent.
            this.onItemSelected(itemIndex - 1000);
            return true;
        }
        return super.onItemAction(itemIndex, isMenuItem);
    }

    public final boolean onConfirm() {
        this.onItemSelected(this.selectedIndex);
        return true;
    }

    /**
     * Same backdrop as the base paintMenu, except the title is drawn whether or not showTitle is
     * set.
     */
    public final void paintMenu() {
        this.needsBackground = false;
        Sprites.fillRect(11589863, 0, 0, Config.screenWidth, Config.screenHeight);
        if (MenuImages.background != null && MenuImages.tile != null) {
            Sprites.drawImage(MenuImages.background, 0, 0, 20);
            for (int x = 0; x < Config.screenWidth; x += MenuImages.tile.getWidth()) {
                Sprites.drawImage(MenuImages.tile, x, Config.screenHeight, 36);
            }
        }

        // One twentieth of the height, e.g. 640 gives y 32.
        final int titleY = Config.screenHeight / 20;
        if (MenuImages.title != null) {
            Sprites.drawImage(MenuImages.title, Config.screenWidth / 2, titleY, 17);
        }
    }

    public final void update(float dt) {
        super.update(dt);
        // The step is scaled by 1000 and truncated, so fractions are lost every frame.
        this.elapsedTime += (int) (dt * 1000.0f);
    }
}
