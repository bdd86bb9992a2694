package dormerix.screens;

import dormerix.board.Achievements;
import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.graphics.Sprites;

public final class DebugOverlay {
	private static int score;
	private static int digitCount = 0;
	private static boolean showFps = false;
	private static boolean showMemory = false;

	public static void handleKey(final int KeyCode) {
		switch (KeyCode) {

		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
			final int digit = KeyCode - 48;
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

		case 42:
			score = 0;
			digitCount = 0;
			break;
		case 35:
			switch (score) {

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
