/*
 * Boots with language index 1 and checks that OptionsMenu keeps that index and that the play text
 * then reads in German.
 */
package dormerix.core;

import dormerix.system.OptionsMenu;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BootTest {

    @Test
    public void startReachesTheMainMenuInTheChosenLanguage() {
        Emulator.startToMainMenu(1, false);
        assertEquals(1, OptionsMenu.languageIndex);
        assertEquals("Spielen", Config.texts.getText(OptionsMenu.languageIndex, "TID_PLAY"));
    }
}
