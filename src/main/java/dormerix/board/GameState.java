/*
 * Runs one game session through static state. startGame loads the card and board images, prepares
 * the level, and resets the counters and the timer. update advances the board each frame and
 * counts down an end-of-game timer. layout centers the 480-unit-wide board by setting Renderer's
 * origin. startTimerUp and startTimerDown arm a 1000 ms countdown, after which update swaps the
 * scene for a result screen or a try-again screen.
 */
package dormerix.board;

import dormerix.core.Config;
import dormerix.core.Log;
import dormerix.graphics.Image;
import dormerix.graphics.Sprites;
import dormerix.scene.SceneManager;
import dormerix.screens.ResultScreen2;
import dormerix.screens.ScoreScreen2;
import dormerix.screens.TryAgainScreen;

public final class GameState {
    public static int gameMode;
    /**
     * Must be set before startGame, which calls level.bucketizeAll on it.
     */
    public static LevelLoader level;
    private static float offsetX;
    private static float offsetY;
    public static float scale;
    public static boolean paused;
    private static int lastDelta;
    private static int elapsedTotal;
    private static int frames;
    public static float dragX;
    public static float dragY;
    public static boolean running;
    public static boolean timerActive;
    private static int timer;
    private static int timerDirection;
    private static Image currentScreen;
    private static float alpha;

    public static void layout() {
        final float scaleX = Config.screenWidth / 480.0f;
        final float scaleY = Config.screenHeight / 800.0f;
        if (scaleX < scaleY) {
            GameState.scale = scaleX;
        }
        else {
            GameState.scale = scaleY;
        }
        GameState.scale = 1.0f;
        // Centers the board horizontally. With a 540-wide screen and scale 1, the offset is (540 -
        // 480) / 2 = 30.
        GameState.offsetX = (Config.screenWidth - GameState.scale * 480.0f) / 2.0f;
        GameState.offsetY = 0.0f;
        Renderer.originX = GameState.offsetX;
        Renderer.originY = 0.0f;
    }

    public static void startGame() {
        Log.write(16, "Load2 Start");
        // Images load before GameBoard.loadLevel, so the piles it builds have sprites to draw.
        Card.loadImages();
        GameBoard.loadImages();
        GameState.level.bucketizeAll(512);
        GameState.elapsedTotal = 0;
        GameState.running = true;
        GameState.paused = false;
        GameState.frames = 0;
        Config.loadStep();
        Bonus.resetBonus();
        // Clears the countdown so a new game can arm it again, because startTimerUp and
        // startTimerDown ignore calls while timerActive is true.
        GameState.timerActive = false;
        GameState.timer = 0;
        GameState.timerDirection = 0;
        GameBoard.loadLevel();
        Config.loadStep();
        Config.loadDone();
    }

    public static void update(final int dtMillis) {
        if (!GameState.running) {
            return;
        }
        if (GameState.paused) {
            return;
        }
        GameState.lastDelta = dtMillis;
        GameState.elapsedTotal += GameState.lastDelta;
        ++GameState.frames;
        // Drag deltas are zeroed each frame before GameBoard.update runs.
        GameState.dragX = 0.0f;
        GameState.dragY = 0.0f;
        GameBoard.update(GameState.lastDelta);
        // timerActive stays true after the countdown reaches 0, so the scene switch below happens
        // once and the timer cannot be re-armed until startGame runs. With 16 ms frames, a 1000 ms
        // countdown ends on the 63rd update.
        if (GameState.running && GameState.timerActive && GameState.timer > 0) {
            GameState.timer -= GameState.lastDelta;
            if (GameState.timer <= 0) {
                GameState.timer = 0;
                if (GameState.timerDirection > 0) {
                    // Both scene slots are cleared before the new screen is set. A positive
                    // direction picks ScoreScreen2 when GameBoard.enabled is false and
                    // ResultScreen2 otherwise.
                    SceneManager.setScene(null);
                    SceneManager.setNextScene(null);
                    if (!GameBoard.enabled) {
                        SceneManager.setScene(new ScoreScreen2());
                    }
                    else {
                        SceneManager.setScene(new ResultScreen2());
                    }
                }
                else if (GameState.timerDirection < 0) {
                    SceneManager.setScene(null);
                    SceneManager.setNextScene(null);
                    SceneManager.setScene(new TryAgainScreen());
                }
            }
        }
    }

    public static void drawFrame() {
        if (!GameState.running) {
            return;
        }
        Sprites.clear(8947967);
    }

    public static void resetTable() {
        GameBoard.drawBackground();
        GameBoard.draw();
    }

    public static void startTimerUp() {
        if (GameState.timerActive) {
            return;
        }
        GameState.timerActive = true;
        GameState.timer = 1000;
        GameState.timerDirection = 1;
    }

    public static void startTimerDown() {
        if (GameState.timerActive) {
            return;
        }
        GameState.timerActive = true;
        GameState.timer = 1000;
        GameState.timerDirection = -1;
    }

    static {
        GameState.gameMode = 0;
        GameState.level = null;
        GameState.offsetY = 0.0f;
        GameState.offsetX = 0.0f;
        GameState.scale = 1.0f;
        GameState.paused = false;
        GameState.lastDelta = 0;
        GameState.elapsedTotal = 0;
        GameState.frames = 0;
        GameState.dragY = 0.0f;
        GameState.dragX = 0.0f;
        GameState.running = false;
        GameState.timerActive = false;
        GameState.timer = 0;
        GameState.timerDirection = 0;
        GameState.currentScreen = null;
        GameState.alpha = 0.0f;
    }
}
