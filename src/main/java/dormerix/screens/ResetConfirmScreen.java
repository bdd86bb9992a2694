/*
 * Confirmation dialog for wiping saved progress. Confirm reloads the options texts and resets
 * CareerData and Achievements, while back only closes. In both cases the dialog marks itself
 * finished and returns true when it has a parent, and returns false without finishing when it has
 * none.
 */
package dormerix.screens;

import dormerix.core.Config;
import dormerix.board.Achievements;
import dormerix.board.CareerData;
import dormerix.system.Layout;
import dormerix.system.MenuImages;
import dormerix.system.OptionsMenu;

public final class ResetConfirmScreen extends TextDialog {

    public ResetConfirmScreen() {
        // Uses the five-argument TextDialog constructor, which takes no owning screen.
        super(Layout.marginX, Layout.marginY, Config.screenWidth - 2 * Layout.marginX, Layout.dialogHeight, false);
        this.resetState();
        this.closable = false;
        Config.texts.getText(OptionsMenu.languageIndex, "TID_SURE_RESETGAME");
        this.setText(Config.texts.getText(OptionsMenu.languageIndex, "TID_SURE_RESETGAME"));
        // The right and back slots take the two SOFT_RIGHT images instead of softRight and
        // softBack.
        this.setSoftKeys(MenuImages.softLeft, MenuImages.softCenter, MenuImages.SOFT_RIGHT, MenuImages.SOFT_RIGHT_PRESSED);
    }

    public final boolean onBack() {
        if (this.parent != null) {
            this.finished = true;
            return true;
        }
        return false;
    }

    public final boolean onConfirm() {
        // The reset runs even when parent is null; the method then returns false.
        OptionsMenu.reloadTexts();
        CareerData.reset();
        Achievements.reset();
        if (this.parent != null) {
            this.finished = true;
            return true;
        }
        return false;
    }
}
