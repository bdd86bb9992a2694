/*
 * Splash scene. paint draws the splash image, or a solid fill when background is null, together
 * with the loading text and the free-trial text. On the second paint it loads game data and marks
 * the game not running. After more than 4 seconds and at least three paints, update clears the
 * scene, chooses music by canvas visibility and sound settings, and enters the game.
 */
package dormerix.screens;

import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprites;
import dormerix.scene.SceneManager;
import dormerix.system.Application;
import dormerix.system.OptionsMenu;

public final class SplashScreen extends SceneManager {
	private Image background;
	private float elapsed;
	private int frames;

	public SplashScreen() {
		
		this.background = null;
		this.elapsed = 0.0f;
		this.frames = 0;
		
		this.background = ImageLoader.load("/menu/splash.png");
		this.elapsed = 0.0f;
		
	}

	public final void drawHud() {
		
	}

	public final void paint() {
		
		if (this.background != null) {
			
			Sprites.drawImage(this.background, Config.screenWidth / 2, Config.screenHeight / 2, 3);
			
		} 
		else {
			
			Sprites.fillRect(4210943, 0, 0, Config.screenWidth, Config.screenHeight);
		}
		
		final int height = Config.font.getHeight();
		
		TextRenderer.drawText(Config.texts.getText(
				OptionsMenu.languageIndex, "TID_LOADING"),
				this.width >> 1, Config.screenHeight - height * 3 / 2, 17, 0);
		
		if (Config.freeTrial) {
			
			
			TextRenderer.drawText(Config.texts.getText(
					OptionsMenu.languageIndex, "ID_FREE_TRIAL"), this.width >> 1, height * 5, 17, 0);
			
			
		}
		
		++frames;
		
		// At least one frame with the splash is drawn before loadGameData runs.
		if (this.frames == 2) {

			Config.loadGameData();
			GameState.running = false;
			
			
		}
	}

	public final void update(float secondsElapsed) {
		
		this.elapsed += secondsElapsed;
		
		// frames > 2 ensures loadGameData has already run before the game is entered.
		if (this.elapsed > 4.0 && frames > 2) {
			
			SceneManager.setScene(null);
			
			// A hidden canvas stops the music instead of starting it.
			if (!Application.canvas.visible) {
				
				Config.sound.stopMusic();
			} 
			
			else if (OptionsMenu.soundEnabled) {
				if (Config.isMenuMusic()) {
					
					Config.sound.playMusic("/mainmenu.mid");
					
				} 
				else {
					Config.sound.playMusic("/galaxy_3.mid");
				}
			}
			Config.enterGame();
		}
	}
}
