/*
 * Result screen that shows a try-again message. Confirm or fire sets a LoadingScreen as the scene,
 * while back sets a new main menu and then calls Config.resetGame. Both the constructor and onBack
 * set Config.screenId to 3.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.scene.SceneManager;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class TryAgainScreen extends ResultScreen {

    public TryAgainScreen() {
        this.closable = true;
        this.showTitle = true;
        Config.texts.getText(OptionsMenu.languageIndex, "TID_RESULT_WIN");
        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.softRight, MenuImages.softBack);
        Config.screenId = 3;
    }

    public final void resetState() {
        // Scrolling restarts at 0 with the target at the screen's height, as in ScoreScreen2.
        scrollOffset = 0;
        scrollTarget = height;
    }

    public final void update(float dt) {
        super.update(dt);
    }

    public final void paint() {
        // The text's y works out to one font height below the centre, e.g. height 640 and font
        // height 20 give 340.
        final int posY1 = Config.screenHeight / 2;
        int posY2 = posY1 + Config.font.getHeight() * 2;
        TextRenderer.drawText(Config.texts.getText(OptionsMenu.languageIndex, "TID_TRYAGAIN"), Config.screenWidth / 2, posY2 - Config.font.getHeight(), 33, 0);
    }

    public final boolean onBack() {
        Config.screenId = 3;
        SceneManager.setScene(new MainMenuScreen());
        // Resetting happens after the main menu is set, the same order as in ScoreScreen2.
        Config.resetGame();
        return true;
    }

    public final boolean onConfirm() {
        // Starts another round without changing GameState.gameMode.
        SceneManager.setScene(new LoadingScreen());
        return true;
    }

    public final boolean onFireKey() {
        return onConfirm();
    }
}
