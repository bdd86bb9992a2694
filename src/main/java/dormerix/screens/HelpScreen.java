/*
 * Lists the same six game modes as the game selection menu, and choosing one replaces this screen
 * with a TextDialog holding that mode's help text. Each branch of onItemSelected sizes the dialog
 * from the shared Layout margins and picks a touch or keypad variant of the text key. It then sets
 * the dialog's soft keys and text and hands it to SceneManager.setScene, passing this screen as
 * the dialog constructor's last argument. Confirm and action codes both route through
 * onItemSelected, and back returns to a new main menu.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.scene.SceneManager;
import dormerix.graphics.Sprites;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class HelpScreen extends MenuScreen {

    /**
     * Running total of the frame steps added in update, each scaled by 1000.
     */
    private int elapsedTime = 0;

    /**
     * Item positions follow the constructor's addItem order; item n shows the help key numbered n
     * + 1.
     */
    private int classicHelpIndex = 0;
    private int golfHelpIndex = 1;
    private int freecellHelpIndex = 2;
    private int pyramidHelpIndex = 3;
    private int blackholeHelpIndex = 4;
    private int montecarloHelpIndex = 5;

    /**
     * Labels use the language current at construction, so a language change appears only on a
     * newly built screen.
     */
    public HelpScreen() {
        this.showTitle = true;
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_CLASSIC"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_GOLF"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_FREECELL"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_PYRAMID"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_BLACKHOLE"));
        this.addItem(Config.texts.getText(OptionsMenu.languageIndex, "TID_MONTECARLO"));

        this.elapsedTime = 0;
        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.softRight, MenuImages.softBack);
    }

    public final void resetSelection() {
        super.resetSelection();
        // After the parent reset, the highlight returns to the first entry.
        this.selectedIndex = 0;
    }

    /**
     * The indices all differ, so at most one branch builds a dialog; any other index leaves this
     * screen as it is.
     */
    public final void onItemSelected(int itemIndex) {
        if (itemIndex == this.classicHelpIndex) {
            // The dialog spans the screen width minus a margin on each side, e.g. width 360 with
            // marginX 12 gives 336.
            TextDialog dialog = new TextDialog(Layout.marginX, Layout.marginY, Config.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, true, this);
            Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP");
            // helpText starts empty and has exactly one localized string appended, so it ends up
            // equal to that string.
            String helpText = "";
            // Touch devices read the plain key and others read the key with the _JAVA suffix, e.g.
            // item 0 on a keypad device reads TID_HELP_GENERAL_1_JAVA.
            if (Config.touchDevice) {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_1")).toString();
            } else {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_1_JAVA")).toString();
            }
            // Only the right and back soft keys are given; the left and center slots stay null.
            dialog.setSoftKeys(null, null, MenuImages.softRight, MenuImages.softBack);
            // The dialog is reset before its text is set, and closable is cleared last, just
            // before the dialog becomes the scene.
            dialog.resetState();
            dialog.setText(helpText, "\r\n");
            dialog.closable = false;
            SceneManager.setScene(dialog);
        }
        // Same steps as the first branch, reading the TID_HELP_GENERAL_2 keys.
        if (itemIndex == this.golfHelpIndex) {
            TextDialog dialog = new TextDialog(Layout.marginX, Layout.marginY, Config.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, true, this);
            Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP");
            String helpText = "";
            if (Config.touchDevice) {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_2")).toString();
            } else {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_2_JAVA")).toString();
            }
            dialog.setSoftKeys(null, null, MenuImages.softRight, MenuImages.softBack);
            dialog.resetState();
            dialog.setText(helpText, "\r\n");
            dialog.closable = false;
            SceneManager.setScene(dialog);
        }
        // Same steps, reading the TID_HELP_GENERAL_3 keys.
        if (itemIndex == this.freecellHelpIndex) {
            TextDialog dialog = new TextDialog(Layout.marginX, Layout.marginY, Config.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, true, this);
            Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP");
            String helpText = "";
            if (Config.touchDevice) {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_3")).toString();
            } else {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_3_JAVA")).toString();
            }
            dialog.setSoftKeys(null, null, MenuImages.softRight, MenuImages.softBack);
            dialog.resetState();
            dialog.setText(helpText, "\r\n");
            dialog.closable = false;
            SceneManager.setScene(dialog);
        }
        // Same steps, reading the TID_HELP_GENERAL_4 keys.
        if (itemIndex == this.pyramidHelpIndex) {
            TextDialog dialog = new TextDialog(Layout.marginX, Layout.marginY, Config.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, true, this);
            Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP");
            String helpText = "";
            if (Config.touchDevice) {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_4")).toString();
            } else {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_4_JAVA")).toString();
            }
            dialog.setSoftKeys(null, null, MenuImages.softRight, MenuImages.softBack);
            dialog.resetState();
            dialog.setText(helpText, "\r\n");
            dialog.closable = false;
            SceneManager.setScene(dialog);
        }
        // Same steps, reading the TID_HELP_GENERAL_5 keys.
        if (itemIndex == this.blackholeHelpIndex) {
            TextDialog dialog = new TextDialog(Layout.marginX, Layout.marginY, Config.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, true, this);
            Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP");
            String helpText = "";
            if (Config.touchDevice) {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_5")).toString();
            } else {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_5_JAVA")).toString();
            }
            dialog.setSoftKeys(null, null, MenuImages.softRight, MenuImages.softBack);
            dialog.resetState();
            dialog.setText(helpText, "\r\n");
            dialog.closable = false;
            SceneManager.setScene(dialog);
        }
        // Same steps, reading the TID_HELP_GENERAL_6 keys.
        if (itemIndex == this.montecarloHelpIndex) {
            TextDialog dialog = new TextDialog(Layout.marginX, Layout.marginY, Config.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, true, this);
            Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP");
            String helpText = "";
            if (Config.touchDevice) {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_6")).toString();
            } else {
                helpText = new StringBuffer().append(helpText).append(Config.texts.getText(OptionsMenu.languageIndex, "TID_HELP_GENERAL_6_JAVA")).toString();
            }
            dialog.setSoftKeys(null, null, MenuImages.softRight, MenuImages.softBack);
            dialog.resetState();
            dialog.setText(helpText, "\r\n");
            dialog.closable = false;
            SceneManager.setScene(dialog);
        }
    }

    public final boolean onItemAction(int itemIndex, boolean isMenuItem) {
        if (isMenuItem) {
            return super.onItemAction(itemIndex, isMenuItem);
        }
        // Codes from 1000 up pick the item at (code - 1000).
        if (itemIndex >= 1000) {
            this.onItemSelected(itemIndex - 1000);
            return true;
        }
        return super.onItemAction(itemIndex, isMenuItem);
    }

    public final boolean onBack() {
        // Back sets a newly built main menu rather than returning to an earlier instance.
        SceneManager.setScene(new MainMenuScreen());
        return true;
    }

    public final boolean onConfirm() {
        // Opens the help for whichever item is highlighted.
        this.onItemSelected(this.selectedIndex);
        return true;
    }

    /**
     * Same backdrop as the base paintMenu, except the title is drawn without checking showTitle.
     */
    public final void paintMenu() {
        this.needsBackground = false;
        Sprites.fillRect(11589863, 0, 0, Config.screenWidth, Config.screenHeight);
        if (MenuImages.background != null && MenuImages.tile != null) {
            Sprites.drawImage(MenuImages.background, 0, 0, 20);
            // Tiles step along the bottom edge by the tile width until they pass the screen width.
            for (int x = 0; x < Config.screenWidth; x += MenuImages.tile.getWidth()) {
                Sprites.drawImage(MenuImages.tile, x, Config.screenHeight, 36);
            }
        }

        // One twentieth of the height, e.g. 640 gives y 32.
        final int titleY = Config.screenHeight / 20;
        if (MenuImages.title != null) {
            Sprites.drawImage(MenuImages.title, Config.screenWidth / 2, titleY, 17);
        }
    }

    public final void update(float dt) {
        super.update(dt);
        // The step is scaled by 1000 and truncated each frame, e.g. 0.0167 adds 16.
        this.elapsedTime += (int) (dt * 1000.0f);
    }
}
