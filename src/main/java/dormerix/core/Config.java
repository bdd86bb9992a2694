package dormerix.core;

import dormerix.board.AchievementPopup;
import dormerix.board.Achievements;
import dormerix.board.CareerData;
import dormerix.board.GameLoader;
import dormerix.board.GameState;
import dormerix.engine.EngineModule;
import dormerix.scene.SceneManager;
import dormerix.screens.DebugOverlay;
import dormerix.screens.LanguageScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SoundScreen;
import dormerix.screens.SplashScreen;
import dormerix.system.Application;
import dormerix.system.GameScreenCanvas;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;
import dormerix.system.SoundMode;

/**
 * The game controller: the globals of the game, the boot flow, and the
 * frame that the update thread runs every 20 ms.
 */
public final class Config {
    public static int screenWidth;
    public static int screenHeight;
    // 3 in the menus, 4 in a game
    public static int screenId = 3;
    public static boolean running = false;
    public static boolean ready = false;
    public static boolean touchDevice = false;
    // the player has tapped the board: the keypad pointer is not drawn
    public static boolean touchScreen = false;
    public static boolean freeTrial = false;
    public static boolean allowLanguageCycle = false;
    public static int optionA = 0;
    public static int optionB = 0;
    public static int fps = 0;
    public static int softLeftKey = -6;
    public static int softRightKey = -7;
    public static TextBank texts = null;
    public static Font font = null;
    public static Sound sound = new Sound();

    private static EngineModule mapLoader = null;
    private static long lastFrame = 0;
    private static long fpsStart = 0;
    private static int fpsFrames = 0;

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static boolean isRotated() {
        return false;
    }

    public static EngineModule getMapLoader() {
        return mapLoader;
    }

    public static synchronized void start() {
        // Everything the first frame touches is loaded before running and ready are set. ready is
        // set here, so frame() does not call resumeGame at boot.
        font = new Font(javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM,
                javax.microedition.lcdui.Font.STYLE_BOLD, javax.microedition.lcdui.Font.SIZE_MEDIUM));
        texts = TextBank.load("/gameTexts.EEE", 0);
        MenuImages.load();
        mapLoader = new GameLoader();
        mapLoader.init();
        lastFrame = currentTimeMillis();
        running = true;
        ready = true;
        SceneManager.setScene(new LanguageScreen());
    }

    // a language was chosen: on to the sound question
    public static void reloadTexts() {
        if (SceneManager.getSceneRoot() != null) {
            SceneManager.setScene(new SoundScreen("", "", 0, "/menu/sound_ico_", 1, 0));
        }
    }

    // after the logo: the loading splash
    public static void showMenu() {
        SceneManager.setScene(new SplashScreen());
    }

    // after the loading splash: the main menu
    public static void enterGame() {
        SceneManager.setScene(new MainMenuScreen());
    }

    // the answer to the sound question, asked before, holds over the saved option
    public static void loadGameData() {
        int soundMode = SoundMode.current;
        CareerData.load();
        Achievements.load();
        OptionsMenu.loadConfiguration();
        SoundMode.current = soundMode;
    }

    public static boolean isMenuMusic() {
        // Every screen id but 4 counts as a menu.
        return screenId != 4;
    }

    // a game's loading made progress: show it, without waiting for the event thread under the input lock
    public static void loadStep() {
        SceneManager.getSceneRoot().render();
        Application.canvas.repaint();
    }

    public static void loadDone() {
        Log.write(16, "Load2 Done");
        sound.playMusic("/galaxy_3.mid");
    }

    // the game is left for the menus
    public static void resetGame() {
        GameState.running = false;
        GameState.paused = false;
        screenId = 3;
        sound.playMusic("/mainmenu.mid");
    }

    public static void resetInput() {
        SceneManager scene = SceneManager.getSceneRoot();
        if (scene != null) {
            scene.resetKeyState();
        }
    }

    // a tap on the board: the player uses a pointer, so the keypad pointer goes
    public static void handleTap() {
        touchScreen = true;
    }

    public static void pauseGame() {
        // GameState.paused is set only while a game runs; the canvas pause always applies, and it
        // alone stops frame().
        if (GameState.running) {
            GameState.paused = true;
        }
        GameScreenCanvas.paused = true;
    }

    public static void resumeGame() {
        GameScreenCanvas.paused = false;
        ready = true;
        sound.resume();
    }

    public static void quitApp() {
        running = false;
    }

    public static void shutdown() {
        // running is cleared before the saves.
        running = false;
        OptionsMenu.saveConfiguration();
        Achievements.save();
        CareerData.save();
        sound.stopMusic();
    }

    // the flush waits for the event thread, which may wait for this lock in an input handler
    public static void update() {
        if (frame()) {
            Application.canvas.flushBuffer();
        }
    }

    /**
     * Runs under the class lock that input handlers also take. update() flushes only after this
     * returns, and only when it returns true.
     */
    private static synchronized boolean frame() {
        // When ready has been cleared, the canvas is unpaused and sound resumed before the step.
        // resumeGame sets ready again, so this runs once.
        if (!ready) {
            resumeGame();
        }
        long now = currentTimeMillis();
        long dt = now - lastFrame;
        // lastFrame moves on even when the frame stops at the pause check below, so time spent
        // paused never reaches the next step as one large dt.
        lastFrame = now;
        fpsFrames++;
        // fpsStart starts at 0, so the first frame only opens the window. Example: 52 frames over
        // 1040 ms give 52 * 1000 / 1040 = 50.
        if (now - fpsStart >= 1000) {
            fps = (int) (fpsFrames * 1000 / (now - fpsStart));
            fpsStart = now;
            fpsFrames = 0;
        }
        SceneManager scene = SceneManager.getSceneRoot();
        // A finished scene is cleared before the pause check, and the root is read again.
        if (scene != null && scene.finished) {
            SceneManager.setScene(null);
            scene = SceneManager.getSceneRoot();
        }
        if (GameScreenCanvas.paused || scene == null) {
            return false;
        }
        if (scene.updateFlags()) {
            // Scenes get seconds; the board module below gets the same dt in milliseconds.
            scene.update(dt / 1000.0f);
        }
        // The module steps after the scene, and only while a game runs.
        if (GameState.running) {
            mapLoader.update(dt);
        }
        draw();
        return true;
    }

    private static void draw() {
        SceneManager scene = SceneManager.getSceneRoot();
        if (scene == null) {
            return;
        }
        // The board goes under the scene, so an opaque scene hides it and it is not drawn at all.
        if (GameState.running && !scene.opaque) {
            mapLoader.draw();
        }
        scene.render();
        AchievementPopup.update();
        DebugOverlay.drawDebug();
    }
}
