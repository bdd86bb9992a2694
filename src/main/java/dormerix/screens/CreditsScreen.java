package dormerix.screens;

import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.Layout;
import dormerix.system.OptionsMenu;
import dormerix.system.MenuImages;

public final class CreditsScreen extends TextDialog {

	public CreditsScreen(final boolean fullScreen, final int animation,
			final boolean opaque, final SceneManager parent) {
		super(Layout.marginX, Layout.marginY, Config.screenWidth - 2
				* Layout.marginX, Layout.dialogHeight, 
				true, 0, false, parent);

		this.opaque = false;


		resetState();

		final String text = Config.texts.getText(OptionsMenu.languageIndex,
				"GAME_TITLE");
		String s = text + '\u00ff';
		s = s + '\u00ff';
		s += Config.texts.getText(OptionsMenu.languageIndex, "GAME_VERSION");
		s += '\u00ff';
		s += '\u00ff';
		s += Config.texts.getText(OptionsMenu.languageIndex, "TID_CREDITS_TEXT");
		
		setText(s);
		setSoftKeys(null, null, MenuImages.softRight, MenuImages.softBack);
	}

	/**
	 * Back closes the dialog only when it has a parent; otherwise it returns false and leaves the
	 * event unhandled.
	 */
	public final boolean onBack() {
		if (this.parent != null) {
			this.finished = true;
			return true;
		}
		return false;
	}

	@Override
	public final boolean onConfirm() {
		// Confirm is never handled here.
		return false;
	}

}
