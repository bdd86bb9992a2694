/*
 * Startup prompt for turning sound on or off. The constructor clears OptionsMenu.soundEnabled
 * until a choice is made. Confirm (or fire) enables Config.sound and restores
 * SoundMode.defaultSoundMode if the mode was 0. Back disables sound and sets the mode to 0, and
 * both choices then set a SplashScreen2 as the scene.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.scene.SceneManager;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprites;
import dormerix.system.SoundMode;
import dormerix.system.OptionsMenu;

public final class SoundScreen extends TextScreen {

    private Image soundIcon = null;

    public SoundScreen(String dialogTitle, String dialogMessage, int flags, String icon, int value, long delay) {
        super(dialogTitle, dialogMessage, flags, icon, 1);
        OptionsMenu.soundEnabled = false;
        // If the image fails to load and the field ends up null, paint skips the icon.
        this.soundIcon = ImageLoader.load("/menu/sound_ico_1.png");
    }

    public final boolean onConfirm() {
        Config.sound.enable();
        // A non-zero mode already set is kept; only 0 is replaced by the default.
        if (SoundMode.current == 0) {
            SoundMode.current = SoundMode.defaultSoundMode;
        }
        OptionsMenu.soundEnabled = true;
        openOptions();
        return true;
    }

    public final boolean onBack() {
        Config.sound.disable();
        // Forces mode 0 so that a later confirm restores the default mode.
        if (SoundMode.current != 0) {
            SoundMode.current = 0;
        }
        OptionsMenu.soundEnabled = false;
        openOptions();
        return true;
    }

    public final boolean onFireKey() {
        return this.onConfirm();
    }

    private static void openOptions() {
        SceneManager.setScene(new SplashScreen2());
    }

    public final void paint() {
        Sprites.setColor(0);
        Sprites.fillRect(0, 0, Config.screenWidth, Config.screenHeight);

        if (this.soundIcon != null) {
            // The icon is centred on the screen.
            Sprites.drawImage(this.soundIcon, Config.screenWidth / 2, Config.screenHeight / 2, 3);
        }

        final String text = Config.texts.getText(OptionsMenu.languageIndex, "TID_ENABLESOUND");
        // The text sits at four fifths of the height, e.g. 640 gives 512.
        TextRenderer.drawText(text, Config.screenWidth / 2, 4 * Config.screenHeight / 5, 3, 0);
    }
}
