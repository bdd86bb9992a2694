/*
 * Pause menu with four items, in the order onItemSelected switches on: resume, options, reset game
 * and quit. Creating it sets GameState.paused and resume clears it. The other items open a new
 * screen and add this menu as a child of the new scene root.
 */
package dormerix.screens;

import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.OptionsMenu;
import dormerix.system.MenuImages;

public final class PauseMenu extends MenuScreen {
	
	
	public final void layout() {
		
		// The menu is 600 high and its bottom sits 100 above the screen bottom, so a screen 800
		// high gives y = 100.
		this.menuHeight = 600;
		this.x = 0;
		this.y = Config.screenHeight - 100 - this.menuHeight;
		this.width = Config.screenWidth;
		this.height = this.menuHeight;
		
	}

	public PauseMenu() {
		this.showTitle = false;
		this.needsBackground = false;
		GameState.paused = true;
		
		addItem(Config.texts.getText(
				OptionsMenu.languageIndex, "TID_RESUME"));
		
		addItem(Config.texts.getText(
				OptionsMenu.languageIndex, "TID_OPTIONS"));

		addItem(Config.texts.getText(
				OptionsMenu.languageIndex, "TID_RESETGAME"));
		
		addItem(Config.texts.getText(
				OptionsMenu.languageIndex, "TID_QUIT"));
		
		setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, null, null);
		
		Config.texts.getText(
				OptionsMenu.languageIndex, "TID_HEADER_PAUSE");
		
		
	}
	public final void resetSelection() {
		super.resetSelection();
		this.selectedIndex = 0;

	}


	
	public final void onItemSelected(final int itemIndex) {
		switch (itemIndex) {
		case 0: {
			Config.sound.playMusic("/galaxy_3.mid");
			
			// With no parent, a new ScoreScreen is added as this menu's child before the scene is
			// cleared.
			if (this.parent == null)
				addChild(new ScoreScreen());

			SceneManager.setScene(null);
			this.finished = true;
			GameState.paused = false;
			
			
			return;
		}
		case 1: {
			SceneManager.setScene(new OptionsMenu());
			SceneManager.getSceneRoot().addChild(this);
			this.finished = true;
			return;
		}
		
		case 2: {
			SceneManager.setScene(new RetryScreen());
			SceneManager.getSceneRoot().addChild(this);
			this.finished = true;
			return;
		}
		case 3: {
			SceneManager.setScene(new ConfirmQuitScreen());
			SceneManager.getSceneRoot().addChild(this);
			this.finished = true;
			return;
		}

		}
	}
	


	public final boolean onItemAction(final int firstValue, final boolean isDown) {
		if (isDown) {
			// Press-down goes to the default handling; selection happens on release, where action
			// values carry a 1000 offset, so 1002 picks reset game.
			return super.onItemAction(firstValue, isDown);
		}
		onItemSelected(firstValue - 1000);
		return true;
	}
	
	


	public final boolean onConfirm() {
		onItemSelected(this.selectedIndex);
		return true;
	}
}
