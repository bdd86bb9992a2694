package dormerix.screens;

import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.system.SoftKeys;

public final class RetryScreen extends TextDialog {


	public RetryScreen() {
		super(Layout.DIALOG_X, Layout.DIALOG_Y,
				Config.screenWidth - 2 * Layout.DIALOG_X, Layout.DIALOG_HEIGHT,
				false);

		reset();

		this.opaque = false;

		setText(Config.texts.lookup(
				OptionsMenu.languageIndex, "TID_SURE_RETRY"));
		setSoftKeys(SoftKeys.SOFT_LEFT, SoftKeys.SOFT_LEFT_PRESSED,
				SoftKeys.SOFT_RIGHT, SoftKeys.SOFT_RIGHT_PRESSED);
	}

	public final boolean onSelect() {

		if (this.parent != null) {
			this.finished = true;

			return true;
		}

		return false;
	}

	public final boolean onConfirm() {

		GameState.startGame();
		SceneManager.show(new ScoreScreen());
		
		Config.screenState = 4;
		GameState.running = true;

		this.finished = true;

		return true;
	}

}
