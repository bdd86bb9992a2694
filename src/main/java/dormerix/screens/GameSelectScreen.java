/*
 * Lists the six game modes as menu items and starts the chosen one. onItemSelected writes the
 * item's index into GameState.gameMode, pushes a LoadingScreen and marks this screen finished. A
 * choice arrives through onConfirm, which uses the highlighted item, or through onItemAction
 * action codes; both end in onItemSelected. onBack swaps in a fresh MainMenuScreen, and paintMenu
 * draws the shared menu backdrop with the title.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.board.GameState;
import dormerix.graphics.Sprites;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class GameSelectScreen extends MenuScreen {

    /**
     * Running total of the frame steps added in update, each scaled by 1000.
     */
    private int elapsedTime = 0;

    /**
     * Item positions follow the order of the addItem calls in the constructor, so reordering those
     * calls means changing these values too.
     */
    private int classicIndex = 0;
    private int golfIndex = 1;
    private int freecellIndex = 2;
    private int pyramidIndex = 3;
    private int blackholeIndex = 4;
    private int montecarloIndex = 5;


    /**
     * Labels are looked up in the language held by OptionsMenu.languageIndex when the screen is
     * built, so a later language change shows only on a newly built screen.
     */
    public GameSelectScreen() {
        this.showTitle = true;
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_CLASSIC"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_GOLF"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_FREECELL"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_PYRAMID"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_BLACKHOLE"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_MONTECARLO"));

        this.elapsedTime = 0;
        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.softRight, MenuImages.softBack);
    }

    public final void resetSelection() {
        super.resetSelection();
        // After the parent reset, the highlight is forced back to the first entry.
        this.selectedIndex = 0;
    }

    public final void onItemSelected(int itemIndex) {
        // These are separate ifs, but the indices all differ, so at most one branch runs and an
        // index outside 0 to 5 does nothing. Each mode number equals the item index, e.g. item 3
        // sets mode 3.
        if (itemIndex == this.classicIndex) {
            GameState.gameMode = 0;
            SceneManager.pushScreen(new LoadingScreen());
            this.finished = true;
        }
        if (itemIndex == this.golfIndex) {
            GameState.gameMode = 1;
            SceneManager.pushScreen(new LoadingScreen());
            this.finished = true;
        }
        if (itemIndex == this.freecellIndex) {
            GameState.gameMode = 2;
            SceneManager.pushScreen(new LoadingScreen());
            this.finished = true;
        }
        if (itemIndex == this.pyramidIndex) {
            GameState.gameMode = 3;
            SceneManager.pushScreen(new LoadingScreen());
            this.finished = true;
        }
        if (itemIndex == this.blackholeIndex) {
            GameState.gameMode = 4;
            SceneManager.pushScreen(new LoadingScreen());
            this.finished = true;
        }
        if (itemIndex == this.montecarloIndex) {
            GameState.gameMode = 5;
            SceneManager.pushScreen(new LoadingScreen());
            this.finished = true;
        }
    }

    public final boolean onItemAction(int itemIndex, boolean isMenuItem) {
        if (isMenuItem) {
            return super.onItemAction(itemIndex, isMenuItem);
        }
        // Codes from 1000 up pick the item at (code - 1000).
        if (itemIndex >= 1000) {
            this.onItemSelected(itemIndex - 1000);
            return true;
        }
        return super.onItemAction(itemIndex, isMenuItem);
    }

    public final boolean onBack() {
        // Back replaces the scene with a newly built main menu rather than returning to an earlier
        // instance.
        SceneManager.setScene(new MainMenuScreen());
        return true;
    }

    public final boolean onConfirm() {
        this.onItemSelected(this.selectedIndex);
        return true;
    }

    /**
     * Draws the same backdrop as MenuScreen.paintMenu, except the title is drawn whether or not
     * showTitle is set.
     */
    public final void paintMenu() {
        this.needsBackground = false;
        Sprites.fillRect(11589863, 0, 0, Config.screenWidth, Config.screenHeight);
        if (MenuImages.background != null && MenuImages.tile != null) {
            Sprites.drawImage(MenuImages.background, 0, 0, 20);
            // Tiles run along the bottom edge, stepping by the tile width. For example, width 360
            // with tile width 64 draws at x = 0, 64, 128, 192, 256 and 320, so the last tile
            // overhangs by 24.
            for (int x = 0; x < Config.screenWidth; x += MenuImages.tile.getWidth()) {
                Sprites.drawImage(MenuImages.tile, x, Config.screenHeight, 36);
            }
        }

        // One twentieth of the height, e.g. height 640 gives y 32.
        final int titleY = Config.screenHeight / 20;
        if (MenuImages.title != null) {
            Sprites.drawImage(MenuImages.title, Config.screenWidth / 2, titleY, 17);
        }
    }

    public final void update(float dt) {
        super.update(dt);
        // The step is scaled by 1000 and truncated, so 0.0167 adds 16 and the fraction is dropped
        // every frame.
        this.elapsedTime += (int) (dt * 1000.0f);
    }
}
