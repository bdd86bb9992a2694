/*
 * Dialog confirming that the current game should be abandoned. Confirming clears the scene, sets
 * screenId 3 and clears GameState's paused and running flags, then resets and re-enters the game
 * through Config.
 */
package dormerix.screens;

import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.system.MenuImages;

public final class ConfirmQuitScreen extends TextDialog {


	public ConfirmQuitScreen() {

		super(Layout.marginX, Layout.marginY, Config.screenWidth - 2
				* Layout.marginX, Layout.dialogHeight, false);

		resetState();

		this.opaque = false;

		Config.texts.getText(OptionsMenu.languageIndex, "TID_SURE_QUIT");
		
		setText(Config.texts.getText(
				OptionsMenu.languageIndex, "TID_SURE_QUIT"));
		setSoftKeys(MenuImages.softLeft, MenuImages.softCenter,
				MenuImages.SOFT_RIGHT, MenuImages.SOFT_RIGHT_PRESSED);
	}

	@Override
	public final boolean onConfirm() {

		// The flags are cleared before resetGame and enterGame, so both run with no game marked
		// running.
		SceneManager.setScene(null);
		
		Config.screenId = 3;
		GameState.paused = false;
		GameState.running = false;

		Config.resetGame();
		Config.enterGame();
		return true;
	}




}
