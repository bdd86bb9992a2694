/*
 * Debug codes typed on the keypad, plus an on-screen overlay. Digits build a three-digit code,
 * star clears it and pound applies it. Codes 200 to 209 unlock the matching achievement, 998
 * toggles a memory bar and 999 toggles an FPS readout; drawDebug renders the two toggles.
 */
package dormerix.screens;

import dormerix.board.Achievements;
import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.graphics.Sprites;

import javax.microedition.lcdui.Canvas;

public final class DebugOverlay {
	private static int score;
	private static int digitCount = 0;
	private static boolean showFps = false;
	private static boolean showMemory = false;

	public static void handleKey(final int keyCode) {
		switch (keyCode) {

		case Canvas.KEY_NUM0:
		case Canvas.KEY_NUM1:
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM3:
		case Canvas.KEY_NUM4:
		case Canvas.KEY_NUM5:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM7:
		case Canvas.KEY_NUM8:
		case Canvas.KEY_NUM9:
			final int digit = keyCode - Canvas.KEY_NUM0;
			// A fourth digit starts a new code. For example, keys 2, 0, 5 give 200 + 0 + 5 = 205.
			if (digitCount == 3) {
				score = 0;
				digitCount = 0;
			}
			if (digitCount == 0) {
				score += digit * 100;
			}
			if (digitCount == 1) {
				score += digit * 10;
			}
			if (digitCount == 2) {
				score += digit;
			}
			++digitCount;
			break;

		case Canvas.KEY_STAR:
			score = 0;
			digitCount = 0;
			break;
		case Canvas.KEY_POUND:
			switch (score) {

			// Codes 100, 101, 103 and 104 return with no effect.
			case 100:
			case 101:
			case 103:
			case 104: {
				return;
			}
			default: {
				if (score >= 200 && score <= 209) {
					Achievements.unlock(score - 200);
					break;
				} else {
					if (score == 998) {
						showMemory = !showMemory;
						break;
					}
					if (score == 999) {
						showFps = !showFps;
						return;
					}
					return;
				}
			}
			}

			break;
		}
	}

	public static void drawDebug() {
		if (showFps) {
			
			Sprites.setColor(16740464);
			
			TextRenderer.drawText(Config.font
					.prepare("FPS: " + Config.fps),
					0, Config.screenHeight, 36, 0);
		}
		if (showMemory) {
			// Despite its name, this is the used fraction: 1 minus free/total, both in KiB. With
			// 300 of 1000 KiB free, the second bar covers 0.7 of the width.
			final float freeMemory = 1.0f
					- ((float) (Runtime.getRuntime().freeMemory() / 1024L) / (float) (Runtime
							.getRuntime().totalMemory() / 1024L));
			final int width = (int) (Config.screenWidth * freeMemory);

			Sprites.setColor(4255808);
			Sprites.fillRect(0, 0, Config.screenWidth, 8);
			Sprites.setColor(16728128);
			Sprites.fillRect(0, 0, width, 8);
		}
	}
}
