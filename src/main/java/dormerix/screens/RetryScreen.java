/*
 * Dialog asking whether to restart. Confirming calls GameState.startGame, installs a new
 * ScoreScreen, sets screenId 4 and marks the game running.
 */
package dormerix.screens;

import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.system.MenuImages;

public final class RetryScreen extends TextDialog {


	public RetryScreen() {
		super(Layout.marginX, Layout.marginY,
				Config.screenWidth - 2 * Layout.marginX, Layout.dialogHeight,
				false);

		resetState();

		this.opaque = false;

		setText(Config.texts.getText(
				OptionsMenu.languageIndex, "TID_SURE_RETRY"));
		setSoftKeys(MenuImages.softLeft, MenuImages.softCenter,
				MenuImages.SOFT_RIGHT, MenuImages.SOFT_RIGHT_PRESSED);
	}

	public final boolean onBack() {

		// Back closes the dialog only when it has a parent; otherwise it returns false and the
		// dialog stays open.
		if (this.parent != null) {
			this.finished = true;

			return true;
		}

		return false;
	}

	public final boolean onConfirm() {

		GameState.startGame();
		SceneManager.setScene(new ScoreScreen());
		
		Config.screenId = 4;
		GameState.running = true;

		this.finished = true;

		return true;
	}

}
