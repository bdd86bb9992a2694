package dormerix.screens;

import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.system.OptionsMenu;
import dormerix.system.SoftKeys;

public final class PauseMenu extends MenuScreen {
	
	
	public final void layout() {
		
		this.menuHeight = 600;
		final int currentX = Config.screenHeight - 100 - this.menuHeight;
		this.x = 0;
		this.y = currentX;
		this.width = Config.screenWidth;
		this.height = this.menuHeight;
		
	}

	public PauseMenu() {
		this.showTitle = false;
		this.needsBackground = false;
		GameState.paused = true;
		
		addItem(Config.texts.lookup(
				OptionsMenu.languageIndex, "TID_RESUME"));
		
		addItem(Config.texts.lookup(
				OptionsMenu.languageIndex, "TID_OPTIONS"));

		addItem(Config.texts.lookup(
				OptionsMenu.languageIndex, "TID_RESETGAME"));
		
		addItem(Config.texts.lookup(
				OptionsMenu.languageIndex, "TID_QUIT"));
		
		setSoftKeys(SoftKeys.SOFT_LEFT, SoftKeys.SOFT_LEFT_PRESSED, null, null);
		
		Config.texts.lookup(
				OptionsMenu.languageIndex, "TID_HEADER_PAUSE");
		
		
	}
	public final void resetMenu() {
		super.resetMenu();
		this.selectedIndex = 0;

	}


	
	public final void onItemSelected(final int n) {
		switch (n) {
		case 0: {
			Config.sound.playMusic("/galaxy_3.mid");
			
			if (getChild() == null)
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
	


	public final boolean handleItem(final int firstValue, final boolean isDown) {
		if (isDown) {
			return super.handleItem(firstValue, isDown);
		}
		onItemSelected(firstValue - 1000);
		return true;
	}
	
	


	public final boolean onConfirm() {
		onItemSelected(this.selectedIndex);
		return true;
	}
}
