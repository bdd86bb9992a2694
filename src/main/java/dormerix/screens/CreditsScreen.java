package dormerix.screens;

import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.system.SoftKeys;

public final class CreditsScreen extends TextDialog {

	public CreditsScreen(final boolean fullScreen, final int animation,
			final boolean opaque, final SceneManager parent) {
		super(Layout.DIALOG_X, Layout.DIALOG_Y, Config.screenWidth - 2
				* Layout.DIALOG_X, Layout.DIALOG_HEIGHT, 
				true, 0, false, parent);

		this.opaque = false;


		reset();

		final String text = Config.texts.lookup(OptionsMenu.languageIndex,
				"GAME_TITLE");
		String s = text + '\u00ff';
		s = s + '\u00ff';
		s += Config.texts.lookup(OptionsMenu.languageIndex, "GAME_VERSION");
		s += '\u00ff';
		s += '\u00ff';
		s += Config.texts.lookup(OptionsMenu.languageIndex, "TID_CREDITS_TEXT");
		
		setText(s);
		setSoftKeys(null, null, SoftKeys.SOFT_BACK, SoftKeys.SOFT_BACK_PRESSED);
	}

	public final boolean onSelect() {
		if (this.parent != null) {
			this.finished = true;
			return true;
		}
		return false;
	}

	@Override
	public final boolean onConfirm() {
		return false;
	}

}
