/*
 * In-game HUD scene. While a game runs it draws the elapsed time as mm:ss and, when GameBoard is
 * disabled, the score from Bonus.bonus. Soft-left presses confirm, soft-right presses open the
 * pause menu, and keypad digits move or drop the drag; releases go to the soft-key release
 * handlers. Opening the pause menu adds this scene as a child of the new root.
 */
package dormerix.screens;

import dormerix.board.Bonus;
import dormerix.board.GameBoard;
import dormerix.board.GameState;
import dormerix.core.Config;
import dormerix.core.KeyEvent;
import dormerix.core.TextRenderer;
import dormerix.core.TouchEvent;
import dormerix.scene.SceneManager;
import dormerix.system.OptionsMenu;
import dormerix.system.MenuImages;

import javax.microedition.lcdui.Canvas;

public final class ScoreScreen extends SceneManager {

	private String timeText;


	
	public ScoreScreen() {
		
		this.interactive = false;
		setSoftKeys(null, null, MenuImages.SOFT_OK, MenuImages.SOFT_OK);

	}

	@Override
	public final void drawHud() {
		if (GameState.running) {
			
			if (!GameBoard.enabled) {
				
				TextRenderer.drawText(
						Config.texts.getText(OptionsMenu.languageIndex, "TID_YOURSCORE")
						+ Config.font.prepare(" " + Bonus.bonus),
						0, Config.screenHeight - 5
						* (int) Config.font.getDigitWidth() / 2, 20, 0);
				
				
				
			}

			
			int minutes;
			int seconds;
			
			
			timeText = " ";
			// Elapsed 125 gives minutes 2 and seconds 5, shown as " 02:05". Minutes are not
			// capped, so 100 or more print three digits.
			if ((minutes = (int) GameBoard.elapsed / 60) < 10) {

				
				timeText += "0";
				
			}
			
			
			timeText += minutes + ":";
			
				
			if ((seconds = (int) GameBoard.elapsed % 60) < 10) {
				
				
				timeText += "0";
				
			}
			
			timeText += "" + seconds;

	
			
		
			
			
			TextRenderer.drawText(Config.texts.getText(OptionsMenu.languageIndex, "TID_TIME")
							+ Config.font.prepare(timeText),
							Config.screenWidth / 10, Config.screenHeight - 3
							* (int) Config.font.getDigitWidth() / 2, 20, 0);
			
		}
		
	}

	public final void paint() {
	}

	/**
	 * Same as onBack, except that the drag is not settled first.
	 */
	public final void goToGameOver() {
		SceneManager.setScene(new PauseMenu());
		SceneManager.getSceneRoot().addChild(this);
		finished = true;
	}

	public final boolean onBack() {
		// The drag is settled before the pause menu takes over.
		GameBoard.settleDrag();
		SceneManager.setScene(new PauseMenu());
		SceneManager.getSceneRoot().addChild(this);
		finished = true;
		return true;
	}
	
	
	@Override
	public final boolean updateFlags() {
		
		// While a game runs, any leftover paused flag is cleared whenever this is called; it
		// always returns true.
		if (GameState.running && GameState.paused) 
			GameState.paused = false;
		return true;
	}
		

	public final boolean handleEvent(final KeyEvent event) {


		// On a press, key state is reset before dispatch, and keys other than the two soft keys go
		// to handleDirectionKey.
		if (!event.released) {

			resetKeyState();
			
			if (event.keyCode == Config.softLeftKey) {
				return onConfirm();
			}
			
			if (event.keyCode == Config.softRightKey) {
				return onBack();
			}
			
			return handleDirectionKey(event.keyCode);
	

		}
		if (event.keyCode == Config.softLeftKey) {
			return onLeftReleased();
		}
		if (event.keyCode == Config.softRightKey) {
			return onRightReleased();
	
		}
		

		return false;
	}

	// keypad 4/6/2/8 move the drag, 5 drops it
	public final boolean handleDirectionKey(final int key) {

		if (key == Canvas.KEY_NUM4) {
			GameBoard.dragHorizontal(-1);
			return true;
		}
		if (key == Canvas.KEY_NUM6) {
			GameBoard.dragHorizontal(1);
			return true;
		}
		if (key == Canvas.KEY_NUM2) {
			GameBoard.dragVertical(-1);
			return true;
		}
		if (key == Canvas.KEY_NUM8) {
			GameBoard.dragVertical(1);
			return true;
		}

		if (key == Canvas.KEY_NUM5) {
			GameBoard.drop();
			return true;
		}
		
		return false;
	}

	public final boolean handleTouch(final TouchEvent touchEvent) {

		// The drag is settled only after the base class has consumed the touch.
		if (super.handleTouch(touchEvent)) {
			GameBoard.settleDrag();
			return true;
		}
		return false;
	}




}
