/*
 * Loading screen driven by its own step counter. Each paint draws a progress bar, the loading text
 * and any stored lines, then increments step. At step 5, update resets the map loader and makes
 * four loadStep calls on one map. At step 11 it starts the loader, finishes and sets screenId 4.
 */
package dormerix.screens;

import java.util.Random;
import java.util.Vector;

import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.graphics.Sprites;
import dormerix.system.OptionsMenu;
import dormerix.system.MenuImages;

public final class LoadingScreen extends ResultScreen {

	private int bgColor;
	private int barHeight;
	private int barColor;
	private int fillHeight;
	private int step;
	private int spare;
	private Vector lines;

	static {
		new Random();
	}

	public LoadingScreen() {
		this.bgColor = -16777216;
		this.barHeight = 30;
		this.barColor = -418221;
		this.fillHeight = 22;
		this.step = 0;
		this.spare = 0;
		this.lines = new Vector();
		
		this.opaque = false;
		this.showTitle = false;
		Config.sound.stopMusic();
		Config.screenId = 3;
		
	}


	
	public final void layout() {

	}

	public final void drawHud() {
		super.drawHud();
	
	}

	public final void paint() {
		final int height = Config.font.getHeight();
		final int n = Config.screenHeight - MenuImages.softLeft.getHeight() / 2
				- this.barHeight;
		
		Sprites.setColor(bgColor);
		Sprites.fillRect(0, n, Config.screenWidth, barHeight);
		
		Sprites.setColor(barColor);
		int num = n + (this.barHeight - this.fillHeight) / 2;
		// The fill reaches full width at step 10. For example, a width of 240 at step 4 fills 96
		// pixels.
		Sprites.fillRect(0, n + (this.barHeight - this.fillHeight) / 2,  Config.screenWidth * step / 10, fillHeight);
		
		
		TextRenderer.drawText(Config.texts
				.getText(OptionsMenu.languageIndex, "TID_LOADING"),
				Config.screenWidth / 2, num + fillHeight, 33, 0);
		
		
		// Lines are drawn only in portrait, centred vertically as a block; screens narrower than
		// 176 shift them up one text line.
		if (Config.screenWidth < Config.screenHeight) {
			final int size = lines.size();
			int n2 = Config.screenHeight / 2;
			int n3 = n2 - size * height / 2;
			
			if (Config.screenWidth < 176) {
				n3 -= height;
			}
			
			for (int i = 0; i < size; ++i) {
				TextRenderer.drawText((String) lines.elementAt(i), Config.screenWidth / 2, n3, 
						17, 0);
				
				
				n3 += height;
			}
		}

		++step;
	}

	public final void update(final float secondsElapsed) {
		if (step == 5) {

			final String mapId = "/map1.lrs";
			
			Config.getMapLoader().reset();
			// All four calls happen within the single update where step is 5.
			Config.getMapLoader().loadStep(mapId);
			Config.getMapLoader().loadStep(mapId);
			Config.getMapLoader().loadStep(mapId);
			Config.getMapLoader().loadStep(mapId);
			
			
		} else if (step == 11) {
			
			
			Config.getMapLoader().start();
			this.finished = true;
			Config.screenId = 4;
		}
	}
	
	public final boolean onConfirm() {
		// Confirm works only in portrait and once step is past 11. It then repeats what update did
		// at step 11.
		if (Config.screenWidth >= Config.screenHeight) {
			return false;
		}
		if (step > 11) {
			Config.getMapLoader().start();
			this.finished = true;
			Config.screenId = 4;
			return true;
		}
		return false;
	}

}
