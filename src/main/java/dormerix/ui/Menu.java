/*
 * A scene with a vertical list of text items, each twice the font height, drawn as bars across the
 * middle three quarters of the width with the highlighted one brighter. layout recomputes the list
 * rectangle before every draw and touch, so items added or removed take effect at once; layout,
 * paintMenu and resetSelection are where a subclass changes it. Key presses first go to
 * onItemAction to move the highlight, and what it leaves goes on to the soft-key handling of
 * SceneManager.
 */
package dormerix.ui;

import dormerix.core.Config;
import dormerix.core.KeyEvent;
import dormerix.core.TextRenderer;
import dormerix.core.TouchEvent;
import dormerix.graphics.Sprites;
import dormerix.scene.SceneManager;
import dormerix.system.Application;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import java.util.Vector;

/**
 * A list of items over the menu background: up and down move the
 * highlight, confirm picks the highlighted item, a tap picks the item tapped.
 */
public class Menu extends SceneManager {
    private Vector items = new Vector();
    public int selectedIndex = 0;
    public int menuHeight = 0;

    public void addItem(String text) {
        this.items.addElement(text);
    }

    public void clearItems() {
        this.items.removeAllElements();
    }

    /**
     * Entering the scene also resets the selection through the resetSelection hook.
     */
    public void resetState() {
        super.resetState();
        this.resetSelection();
    }

    public void resetSelection() {
    }

    public void onItemSelected(int itemIndex) {
    }

    public void paintMenu() {
    }

    private int itemHeight() {
        return 2 * Config.font.getHeight();
    }

    // the list rectangle: by default the items centred on the screen
    public void layout() {
        this.menuHeight = this.items.size() * this.itemHeight();
        this.x = 0;
        this.y = (Config.screenHeight - this.menuHeight) / 2;
        this.width = Config.screenWidth;
        this.height = this.menuHeight;
    }

    private int itemTop(int index) {
        // The items are centred within the list height; with the default layout that height equals
        // their total, so the offset is 0. Example: y 100 and three items of 40 pixels put item 2
        // at 100 + 0 + 80 = 180.
        return this.y + (this.height - this.items.size() * this.itemHeight()) / 2 + index * this.itemHeight();
    }

    public void render() {
        if (Config.screenId != 4) {
            this.paintMenu();
        }
        this.layout();
        for (int i = 0; i < this.items.size(); i++) {
            int top = this.itemTop(i);
            Sprites.fillRect(i == this.selectedIndex ? 0x2050A0 : 0x103060, this.x + this.width / 8, top + 2, this.width * 3 / 4, this.itemHeight() - 4);
            TextRenderer.drawText((String) this.items.elementAt(i), this.x + this.width / 2, top + this.itemHeight() / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
        }
        super.render();
    }

    // key codes move the highlight; codes from 1000 up are the items tapped
    public boolean onItemAction(int code, boolean isKey) {
        if (!isKey || this.items.isEmpty()) {
            return false;
        }
        int action = Application.canvas.getGameAction(code);
        if (code == Canvas.KEY_NUM2 || action == Canvas.UP) {
            // Adding the size before subtracting keeps the index non-negative, so up from the
            // first item wraps to the last: with 4 items, (0 + 4 - 1) % 4 = 3.
            this.selectedIndex = (this.selectedIndex + this.items.size() - 1) % this.items.size();
            return true;
        }
        if (code == Canvas.KEY_NUM8 || action == Canvas.DOWN) {
            this.selectedIndex = (this.selectedIndex + 1) % this.items.size();
            return true;
        }
        return false;
    }

    public boolean handleEvent(KeyEvent event) {
        // Only presses reach onItemAction; releases go straight to the soft-key handling.
        if (!event.released && this.onItemAction(event.keyCode, true)) {
            return true;
        }
        return super.handleEvent(event);
    }

    public boolean handleTouch(TouchEvent event) {
        this.layout();
        // A consumed touch, one that began on another scene, selects nothing.
        for (int i = 0; i < this.items.size() && !event.consumed; i++) {
            if (event.y >= this.itemTop(i) && event.y < this.itemTop(i) + this.itemHeight()) {
                this.selectedIndex = i;
                // A press or drag over an item highlights it and is taken; a release passes on to
                // onItemAction with the item's code.
                return event.type != 0 || this.onItemAction(1000 + i, false);
            }
        }
        // Touches outside every item fall through to the soft-key icons and the closable handling.
        return super.handleTouch(event);
    }
}
