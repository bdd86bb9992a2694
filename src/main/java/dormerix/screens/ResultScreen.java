package dormerix.screens;

import dormerix.graphics.Sprites;

/**
 * A menu screen whose content slides in from below: it is drawn
 * scrollTarget - scrollOffset pixels down, and the offset grows to the target.
 */
public class ResultScreen extends MenuScreen {
    public int scrollOffset = 0;
    public int scrollTarget = 0;

    // the content fills the screen: there is no list to lay out
    public void layout() {
    }

    public void update(float dt) {
        this.scrollOffset += (int) (dt * 2 * this.height);
        if (this.scrollOffset > this.scrollTarget) {
            this.scrollOffset = this.scrollTarget;
        }
    }

    public void render() {
        int shift = this.scrollTarget - this.scrollOffset;
        Sprites.getGraphics().translate(0, shift);
        super.render();
        Sprites.getGraphics().translate(0, -shift);
    }
}
