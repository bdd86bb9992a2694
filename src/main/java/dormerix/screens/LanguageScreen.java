/*
 * Offers six languages and applies a choice at once. onItemSelected loads the matching text bank,
 * stores the index in OptionsMenu.languageIndex and calls Config.reloadTexts. The constructor
 * selects index 0 right away, and layout places the list near the bottom of the screen.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.core.TextBank;
import dormerix.graphics.Sprites;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class LanguageScreen extends MenuScreen {

    /**
     * The list height is fixed at 600 and ends 100 above the bottom edge, e.g. screen height 800
     * puts its top at y 100.
     */
    public final void layout() {
        menuHeight = 600;
        final int listY = Config.screenHeight - 100 - menuHeight;
        this.x = 0;
        this.y = listY;
        this.width = Config.screenWidth;
        this.height = menuHeight;
    }

    /**
     * The labels are fetched in the language active before the onItemSelected(0) call at the end.
     */
    public LanguageScreen() {
        this.showTitle = false;
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_ENG"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_GER"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_SPA"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_ITA"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_FRA"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_POR"));
        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, null, null);

        Config.texts.getText(OptionsMenu.languageIndex, "ID_SELECT_LANGUAGE");
        this.onItemSelected(0);
    }

    public final void paintMenu() {
        Sprites.setColor(0);
        Sprites.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
    }

    public final void onItemSelected(int itemIndex) {
        // Index 0 keeps the bank already held in Config.texts; any other index loads from the
        // bundled file, passing the index.
        if (itemIndex != 0) {
            Config.texts = TextBank.load("/gameTexts.EEE", itemIndex);
        }
        OptionsMenu.languageIndex = itemIndex;
        Config.reloadTexts();
    }

    public final boolean onItemAction(int itemIndex, boolean isMenuItem) {
        // Codes from 1000 up pick the item at (code - 1000).
        if (itemIndex >= 1000) {
            this.onItemSelected(itemIndex - 1000);
            return true;
        }
        return super.onItemAction(itemIndex, isMenuItem);
    }

    public final boolean onBack() {
        // Back does nothing on this screen and reports false.
        return false;
    }

    public final boolean onConfirm() {
        this.onItemSelected(this.selectedIndex);
        return true;
    }
}
