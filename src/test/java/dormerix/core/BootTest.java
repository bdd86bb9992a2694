package dormerix.core;

import dormerix.screens.MainMenuScreen;
import dormerix.screens.SoundScreen;
import dormerix.screens.SplashScreen2;
import dormerix.system.OptionsMenu;
import dormerix.scene.SceneManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BootTest {

    @Test
    public void startReachesTheMainMenuInTheChosenLanguage() {
        Emulator.start();
        Emulator.key('8');
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScene(SoundScreen.class);
        assertEquals(1, OptionsMenu.languageIndex);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.waitForScene(SplashScreen2.class);
        Emulator.key(Emulator.FIRE);
        Emulator.waitForScene(MainMenuScreen.class);
        assertEquals("Spielen", Config.texts.getText(OptionsMenu.languageIndex, "TID_PLAY"));
    }
}
