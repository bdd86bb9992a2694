/*
 * Builds the options menu and keeps the settings that outlive a session. rebuildMenu loads the
 * texts for languageIndex when they differ from the loaded bank. It then adds a sound item, a
 * credits item and, unless screenId is 4, a reset item. onItemSelected acts on the chosen index
 * and always rebuilds, so the labels follow the new state. loadConfiguration and saveConfiguration
 * read and write the "Configuration" record in one fixed field order, so a change to one must be
 * made to the other.
 */
package dormerix.system;

import dormerix.board.Achievements;
import dormerix.board.CareerData;
import dormerix.core.Config;
import dormerix.core.TextBank;
import dormerix.scene.SceneManager;
import dormerix.screens.CreditsScreen;
import dormerix.screens.MenuScreen;
import dormerix.screens.ResetConfirmScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsMenu extends MenuScreen {
    /**
     * Action values are menu positions, matching the order rebuildMenu adds items: sound 0,
     * credits 1 and reset 2. The language action -1 is reached through onItemAction with key 999.
     */
    private static int ACTION_SOUND = 0;
    
    private static int ACTION_NEXT_LANGUAGE = -1;
    private static int ACTION_CREDITS = 1;
    private static int ACTION_RESET = 2;
    
    public static boolean soundEnabled = false;

    private static boolean touchEnabled = false;
    /**
     * Index into the loaded text bank, which onItemSelected wraps to the range 0 to
     * getLanguageCount() - 1.
     */
    public static int languageIndex = 0;
    private static String playerName = new String();

    // language text ids, not used further
    static {
        String[] languageCodes = new String[] { "TID_ENG", "TID_GER", "TID_SPA", "TID_ITA", "TID_FRE" };
    }

    public OptionsMenu() {
            this.showTitle = true;
            Config.texts.getText(languageIndex, "TID_MAIN_MENU_OPTIONS");
            this.rebuildMenu();
            this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.softRight, MenuImages.softBack);
    }

    public static void reloadTexts() {
            int previousLanguageIndex = TextBank.loadedLanguage;
            // The bank is reloaded only when the language changed, but achievements and career
            // data are reset in either case.
            if (previousLanguageIndex != languageIndex) {
                    Config.texts = TextBank.load("/gameTexts.EEE", languageIndex);
            }

            Achievements.reset();
            CareerData.reset();
    }

    public static boolean loadConfiguration() {
            Storage store = Storage.openForRead("Configuration");
            try {
                    DataInputStream dataInputStream = null;
                    // An empty or missing stream leaves every field unchanged and still returns
                    // true; only an exception returns false.
                    if ((dataInputStream = store.getInputStream()) != null && dataInputStream.available() > 0) {
                            // The layout is sound flag, touch flag, sound mode, player name,
                            // optionA, optionB. The stored sound flag is read and dropped, so
                            // soundEnabled keeps its current value.
                            dataInputStream.readBoolean();
                            touchEnabled = dataInputStream.readBoolean();
                            SoundMode.current = dataInputStream.readInt();
                            playerName = dataInputStream.readUTF();
                            Config.optionA = dataInputStream.readInt();
                            Config.optionB = dataInputStream.readInt();
                    }

                    store.close();
            } catch (Exception e) {
                    if (store != null) {
                            store.close();
                    }
                    return false;
            }

            return true;
    }

    public static void saveConfiguration() {
            Storage store = Storage.openForWrite("Configuration");
            try {
                    DataOutputStream dataOutputStream = null;
                    dataOutputStream = store.getOutputStream();
                    // Written in the order loadConfiguration reads: boolean, boolean, int, UTF
                    // string, int, int.
                    dataOutputStream.writeBoolean(soundEnabled);
                    dataOutputStream.writeBoolean(touchEnabled);
                    dataOutputStream.writeInt(SoundMode.current);
                    dataOutputStream.writeUTF(playerName);
                    dataOutputStream.writeInt(Config.optionA);
                    dataOutputStream.writeInt(Config.optionB);
                    store.close();
            } catch (IOException e) {
                    return;
            }
    }

    private void rebuildMenu() {
            this.clearItems();
            if (languageIndex != TextBank.loadedLanguage) {
                    Config.texts = TextBank.load("/gameTexts.EEE", languageIndex);
                    Config.texts.getText(languageIndex, "TID_MAIN_MENU_OPTIONS");
                    this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.softRight, MenuImages.softBack);
            }

            // Each of the three sound modes shows the same on label; when sound is off, the off
            // label is used.
            if (Config.sound.isEnabled()) {
                if(SoundMode.current == SoundMode.MODE_FIRST){
                    this.addItem(Config.texts.getText(languageIndex, "TID_OPTIONS_SOUND_ON"));
                }else if(SoundMode.current == SoundMode.MODE_SECOND){
                    this.addItem(Config.texts.getText(languageIndex, "TID_OPTIONS_SOUND_ON"));
                }else if(SoundMode.current == SoundMode.MODE_THIRD){
                    this.addItem(Config.texts.getText(languageIndex, "TID_OPTIONS_SOUND_ON"));
                }
            } else {
                this.addItem(Config.texts.getText(languageIndex, "TID_OPTIONS_SOUND_OFF"));
            }
            
            this.addItem(Config.texts.getText(languageIndex, "TID_CREDITS"));
            
            // With screenId 4 the reset item is left out, so the list holds two items.
            if(Config.screenId != 4){
                this.addItem(Config.texts.getText(languageIndex, "TID_RESETGAME"));
            }
    }

    public final void onItemSelected(int key) {
            if (key == ACTION_SOUND) {
                boolean wasEnabled = Config.sound.isEnabled();
                // wasEnabled is taken before the toggle so that music starts only on an off-to-on
                // change, choosing the menu track when Config.isMenuMusic is true.
                Config.sound.toggle(19);
                if (Config.sound.isEnabled()) {
                    soundEnabled = true;
                    if (!wasEnabled) {
                        if (Config.isMenuMusic()) {
                            Config.sound.playMusic("/mainmenu.mid");
                        } else {
                            Config.sound.playMusic("/galaxy_3.mid");
                        }
                    }
                } else {
                    soundEnabled = false;
                }
            } else if (key == ACTION_RESET) {
                SceneManager.pushScreen(new ResetConfirmScreen());
                // The new screen is pushed, this menu is added as a child of the scene root, and
                // then it is marked finished.
                SceneManager.getSceneRoot().addChild(this);
                this.finished = true;
            } else if (key == ACTION_NEXT_LANGUAGE) {
                if (Config.allowLanguageCycle) {
                    languageIndex++;
                }
            } else if (key == ACTION_CREDITS) {
                SceneManager.pushScreen(new CreditsScreen(true, 0, false, this));
                SceneManager.getSceneRoot().addChild(this);
                this.finished = true;
            }

            // Wraps the language index: -1 becomes the last language, and a value equal to the
            // count becomes 0, so with five languages 5 turns into 0.
            if (languageIndex < 0) {
                languageIndex = Config.texts.getLanguageCount() - 1;
            }

            if (languageIndex >= Config.texts.getLanguageCount()) {
                languageIndex = 0;
            }

            this.rebuildMenu();
    }

    public final boolean onBack() {
            // Only a menu with a parent closes itself on back; otherwise false lets the caller
            // handle the key.
            if (this.parent != null) {
                    this.finished = true;
                    return true;
            }

            return false;
    }

    public final boolean onConfirm() {
            this.onItemSelected(this.selectedIndex);
            return true;
    }

    public final boolean onItemAction(int key, boolean isRepeat) {
            if (isRepeat) {
                    return super.onItemAction(key, isRepeat);
            }

            // Item keys arrive offset by 1000, so key 1001 selects credits and key 999 the
            // language action.
            this.onItemSelected(key - 1000);
            return true;
    }

}
