package dormerix.screens;

import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.system.SoftKeys;

public final class ConfirmQuitScreen extends TextDialog {


	public ConfirmQuitScreen() {

		super(Layout.DIALOG_X, Layout.DIALOG_Y, Config.screenWidth - 2
				* Layout.DIALOG_X, Layout.DIALOG_HEIGHT, false);

		reset();

		this.opaque = false;

		Config.texts.lookup(OptionsMenu.languageIndex, "TID_SURE_QUIT");
		
		setText(Config.texts.lookup(
				OptionsMenu.languageIndex, "TID_SURE_QUIT"));
		setSoftKeys(SoftKeys.SOFT_LEFT, SoftKeys.SOFT_LEFT_PRESSED,
				SoftKeys.SOFT_RIGHT, SoftKeys.SOFT_RIGHT_PRESSED);
	}

	@Override
	public final boolean onConfirm() {

		SceneManager.show(null);
		
		Config.screenState = 3;
		GameState.paused = false;
		GameState.running = false;

		Config.resetGame();
		Config.enterGame();
		return true;
	}




}
