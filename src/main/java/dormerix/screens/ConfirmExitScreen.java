/*
 * Dialog asking whether to exit, with the prompt taken from TID_SURE_EXIT in the current language.
 * Confirming calls Config.quitApp, and backing out replaces the scene with a new MainMenuScreen.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.system.MenuImages;

public final class ConfirmExitScreen extends TextDialog {

	public ConfirmExitScreen() {
		super(Layout.marginX, Layout.marginY, Config.screenWidth - 2 * Layout.marginX,
				Layout.dialogHeight, false);
		
		this.opaque = false;

		resetState();

		Config.texts.getText(OptionsMenu.languageIndex,
				"TID_SURE_EXIT");
		setText(Config.texts.getText(
				OptionsMenu.languageIndex, "TID_SURE_EXIT"));
		setSoftKeys(MenuImages.softLeft, MenuImages.softCenter,
				MenuImages.SOFT_RIGHT, MenuImages.SOFT_RIGHT_PRESSED);
	}

	@Override
	public final boolean onBack() {

		SceneManager.setScene(new MainMenuScreen());
		return true;
	}

	@Override
	public final boolean onConfirm() {

		Config.quitApp();
		return true;
	}


}
