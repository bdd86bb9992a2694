package dormerix.screens;

import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.system.SoftKeys;

public final class ConfirmExitScreen extends TextDialog {

	public ConfirmExitScreen() {
		super(Layout.DIALOG_X, Layout.DIALOG_Y, Config.screenWidth - 2 * Layout.DIALOG_X,
				Layout.DIALOG_HEIGHT, false);
		
		this.opaque = false;

		reset();

		Config.texts.lookup(OptionsMenu.languageIndex,
				"TID_SURE_EXIT");
		setText(Config.texts.lookup(
				OptionsMenu.languageIndex, "TID_SURE_EXIT"));
		setSoftKeys(SoftKeys.SOFT_LEFT, SoftKeys.SOFT_LEFT_PRESSED,
				SoftKeys.SOFT_RIGHT, SoftKeys.SOFT_RIGHT_PRESSED);
	}

	@Override
	public final boolean onSelect() {

		SceneManager.show(new MainMenuScreen());
		return true;
	}

	@Override
	public final boolean onConfirm() {

		Config.quitApp();
		return true;
	}


}
