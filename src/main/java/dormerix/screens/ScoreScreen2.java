/*
 * Result screen shown after a round. The constructor adds a time bonus in game mode 0, folds it
 * into the running Bonus.bonus total and saves a new record for the mode when that total beats the
 * stored one. paint shows the bonus when it is non-zero, then the score and the best score,
 * centred down the screen. Confirm or fire starts another round through a LoadingScreen, and back
 * returns to a new main menu and calls Config.resetGame.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.scene.SceneManager;
import dormerix.board.Bonus;
import dormerix.board.CareerData;
import dormerix.board.GameBoard;
import dormerix.board.GameState;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class ScoreScreen2 extends ResultScreen {

    private int bestScore;
    /**
     * Stays 0 outside mode 0, so adding it to Bonus.bonus changes nothing there.
     */
    private int bonusScore;

    public ScoreScreen2() {
        this.closable = true;
        this.showTitle = true;
        Config.texts.getText(OptionsMenu.languageIndex, "TID_RESULT_WIN");

        this.bestScore = CareerData.getRecord(GameState.gameMode);
        // Time bonus is only given in the first game mode.
        if (GameState.gameMode == 0) {
            // The bonus shrinks as elapsed grows, e.g. a value truncating to 350 gives 700000 /
            // 350 = 2000.
            this.bonusScore = 700000 / (int) GameBoard.elapsed;
        }
        Bonus.bonus += this.bonusScore;
        // For example, with a record of 5000, a score of 4000 plus a 2000 bonus makes 6000, which
        // is stored as the new record.
        if (this.bestScore < Bonus.bonus) {
            this.bestScore = Bonus.bonus;
            CareerData.setRecord(GameState.gameMode, this.bestScore);
        }

        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.softRight, MenuImages.softBack);
        Config.screenId = 3;
    }

    public final void resetState() {
        // Scrolling restarts at 0 with the target set to the screen's height.
        scrollOffset = 0;
        scrollTarget = height;
    }

    public final void update(float dt) {
        super.update(dt);
    }

    public final void paint() {
        // With height 640 and font height 20, the bonus label is at 300, the bonus at 320, the
        // score label at 360, the score at 380, the top label at 420 and the top score at 440.
        int posY1 = Config.screenHeight / 2;
        if (this.bonusScore != 0) {
            TextRenderer.drawText(Config.texts.getText(OptionsMenu.languageIndex, "TID_BONUSSCORE"), Config.screenWidth / 2, posY1 - Config.font.getHeight(), 33, 0);
            TextRenderer.drawText(Config.font.prepare(new StringBuffer().append("").append(this.bonusScore).toString()), Config.screenWidth / 2, posY1, 33, 0);
        }
        // The score block sits three font heights below the centre whether or not the bonus is
        // drawn.
        int posY2 = posY1 + Config.font.getHeight() * 3;
        TextRenderer.drawText(Config.texts.getText(OptionsMenu.languageIndex, "TID_YOURSCORE"), Config.screenWidth / 2, posY2 - Config.font.getHeight(), 33, 0);
        TextRenderer.drawText(Config.font.prepare(new StringBuffer().append("").append(Bonus.bonus).toString()), Config.screenWidth / 2, posY2, 33, 0);
        // Shifting right by one halves the width, as / 2 does above, for non-negative widths.
        TextRenderer.drawText(Config.texts.getText(OptionsMenu.languageIndex, "TID_TOPSCORE"), Config.screenWidth >> 1, posY2 + Config.font.getHeight() * 2, 33, 0);
        TextRenderer.drawText(Config.font.prepare(new StringBuffer().append("").append(this.bestScore).toString()), Config.screenWidth >> 1, posY2 + Config.font.getHeight() * 3, 33, 0);
    }

    public final boolean onBack() {
        Config.screenId = 3;
        SceneManager.setScene(new MainMenuScreen());
        // The main menu is set before the game is reset.
        Config.resetGame();
        return true;
    }

    public final boolean onConfirm() {
        // GameState.gameMode is not changed here, so the next load keeps the same mode value.
        SceneManager.setScene(new LoadingScreen());
        return true;
    }

    public final boolean onFireKey() {
        return onConfirm();
    }
}
