/*
 * Shows the win result: the time of the finished run and the best time for the current game mode.
 * The constructor does the record work once. It reads the stored record, replaces it when the new
 * run is faster or no record exists, and leaves the run's seconds in Bonus.bonus. paint then
 * formats both values as minutes and seconds. Back returns to the main menu and resets the game,
 * while confirm and fire open a loading screen.
 */
package dormerix.screens;

import dormerix.board.Bonus;
import dormerix.board.CareerData;
import dormerix.board.GameBoard;
import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.scene.SceneManager;
import dormerix.system.OptionsMenu;
import dormerix.system.MenuImages;

public final class ResultScreen2 extends ResultScreen {
    /**
     * Best time in whole seconds, taken after the new run has been compared with the stored
     * record.
     */
    private int bestTime;
    private String timeText;

    public ResultScreen2() {
        this.opaque = true;
        this.showTitle = true;
        Config.texts.getText(OptionsMenu.languageIndex, "TID_RESULT_WIN");
        final int level = GameState.gameMode;
        this.bestTime = CareerData.getRecord(level);
        // Elapsed time is truncated to whole seconds, so 80.7 becomes 80, and paint reads it back
        // from Bonus.bonus.
        final int seconds = Bonus.bonus = (int)GameBoard.elapsed;
        // A stored 0 means there is no record yet. With a record of 95 and a run of 80, 95 > 80,
        // so 80 becomes the record and is saved; a run of 100 keeps 95.
        if (this.bestTime == 0 || this.bestTime > seconds) {
            this.bestTime = seconds;
            CareerData.setRecord(level, this.bestTime);
        }
        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.softRight, MenuImages.softBack);
        // With screenId 3, Application.pauseApp and GameScreenCanvas.hideNotify skip onHide on the
        // scene root.
        Config.screenId = 3;
    }
    
    public final void resetState() {
        this.scrollOffset = 0;
        this.scrollTarget = this.height;
    }
    
    public final void update(float delta) {
        super.update(delta);
    }
        
    public final void paint() {
        final int centerY = Config.screenHeight / 2;
        final int y = centerY + Config.font.getHeight() * 1;
        TextRenderer.drawText(Config.texts.getText(OptionsMenu.languageIndex, "TID_TIME"), Config.screenWidth / 2, y - Config.font.getHeight(), 33, 0);
        // Builds a leading space and then MM:SS with zero padding, so 125 seconds gives 2 minutes
        // and 5 seconds, shown as " 02:05". Runs of 100 minutes or more print three minute digits.
        this.timeText = " ";
        int minutes = Bonus.bonus / 60;
        if (minutes < 10) {
            this.timeText = String.valueOf(this.timeText) + "0";
        }
        this.timeText = String.valueOf(this.timeText) + minutes + ":";
        int seconds = Bonus.bonus % 60;
        if (seconds < 10) {
            this.timeText = String.valueOf(this.timeText) + "0";
        }
        this.timeText = String.valueOf(this.timeText) + "" + seconds;
        TextRenderer.drawText(Config.font.prepare(this.timeText), Config.screenWidth / 2, y, 33, 0);
        TextRenderer.drawText(Config.texts.getText(OptionsMenu.languageIndex, "TID_TOPTIME"), Config.screenWidth >> 1, y + 2 * Config.font.getHeight(), 33, 0);
        this.timeText = " ";
        // The best time gets the same formatting and is drawn one line further down, below its
        // label.
        int minutes2 = this.bestTime / 60;
        if (minutes2 < 10) {
            this.timeText = String.valueOf(this.timeText) + "0";
        }
        this.timeText = String.valueOf(this.timeText) + minutes2 + ":";
        int seconds2 = this.bestTime % 60;
        if (seconds2 < 10) {
            this.timeText = String.valueOf(this.timeText) + "0";
        }
        this.timeText = String.valueOf(this.timeText) + "" + seconds2;
        TextRenderer.drawText(Config.font.prepare(this.timeText), Config.screenWidth >> 1, y + 3 * Config.font.getHeight(), 33, 0);
    }
    
    public final boolean onBack() {
        Config.screenId = 3;
        SceneManager.setScene(new MainMenuScreen());
        Config.resetGame();
        return true;
    }
    
    @Override
    public final boolean onConfirm() {
        SceneManager.setScene(new LoadingScreen());
        return true;
    }
    
    public final boolean onFireKey() {
        return this.onConfirm();
    }
}
