/*
 * Engine module that loads a level and starts a game one stage per loadStep call. Each call moves
 * state from 0 to 4: open the resource, parse it into GameState.level, lay out, then start the
 * game. init seeds Randomizer from the clock, and update, draw and handleInput forward to
 * GameState and GameBoard.
 */
package dormerix.board;

import java.io.DataInputStream;
import java.io.InputStream;

import dormerix.core.Config;
import dormerix.core.Log;
import dormerix.core.Randomizer;
import dormerix.core.TouchEvent;
import dormerix.engine.EngineModule;
import dormerix.scene.SceneManager;
import dormerix.screens.ScoreScreen;
import dormerix.system.Resources;

public final class GameLoader extends EngineModule {
	private DataInputStream stream;
	private int state;

	public GameLoader() {
		this.stream = null;
		this.state = 0;
	}

	@Override
	public final int init() {
		AchievementPopup.reset();
		Randomizer.init();
		// The int cast applies before the modulo, so the seed lies between -999 and 999.
		Randomizer.setSeed((int) System.currentTimeMillis() % 1000);
		return 1;
	}

	@Override
	public final int reset() {
		this.stream = null;
		this.state = 0;
		return 1;
	}

	@Override
	public final int loadStep(final String path) {
		try {
			
			if (this.state == 0) {

				InputStream inputStream = Resources.open(path);
				// A missing resource still advances to state 1 with stream null, so the next call
				// skips parsing and loading goes on to layout; only this call reports 0.
				if (inputStream == null) {
					this.state = 1;
					return 0;
				}
				
				this.stream = new DataInputStream(inputStream);
				this.state = 1;
				
			} else if (this.state == 1) {
				
				if (this.stream != null) {

					GameState.level = new LevelLoader();
					GameState.level.load(this.stream);
					this.stream.close();
				}
				this.state = 2;
				
			} else if (this.state == 2) {

				GameState.layout();
				this.state = 3;
				
			} else if (this.state == 3) {

				GameState.startGame();
				this.state = 4;
				
			}
		} catch (Exception e) {
			// A failure returns 0 without advancing state, so the same stage runs again on the
			// next call.
			Log.write(16, "Engine " + path + " loading error!!!");
			return 0;
		}
		return 1;
	}

	@Override
	public final int start() {

		SceneManager.setScene(new ScoreScreen());
		Config.resetInput();
		return 1;
	}

	@Override
	public final void update(final long dtMillis) {
		GameState.update((int) dtMillis);
	}

	@Override
	public final void draw() {
		GameState.drawFrame();
		GameState.resetTable();
	}


	
	public final void handleInput(final TouchEvent engineTouchEvent) {
		
		if (!GameState.running) {
			return;
		}
		
		try {
			
			// Types 1 and 2 both trigger Config.handleTap and type 0 adds nothing; every type is
			// then passed on to GameBoard.onTouch.
			if (engineTouchEvent.type == 1) {

				Config.handleTap();
				
			} else if (engineTouchEvent.type == 0) {
				
			} else if (engineTouchEvent.type == 2) {
				
				Config.handleTap();
				
			}
			GameBoard.onTouch(engineTouchEvent);
		} catch (Exception ex) {
			
			Log.write(8, "Warning: Exception when processing touch commands");
			ex.printStackTrace();
		}
	}
}
