/*
 * Maps board coordinates to the screen through the origin and GameState.scale, treating (x, y) as
 * the sprite's center.
 */
package dormerix.board;

import dormerix.graphics.Image;
import dormerix.graphics.Sprites;

public final class Renderer {
    public static float originX;
    public static float originY;

    public static void drawSprite(final Image image, final float x, final float y, final float width, final float height) {
        final float centerX = Renderer.originX + x * GameState.scale;
        final float centerY = Renderer.originY + y * GameState.scale;
        // Example for the left edge: originX 30, x 100, scale 1 and width 60 give 30 + 100 - 30 =
        // 100.
        Sprites.draw(image, centerX - 0.5f * width * GameState.scale, centerY - 0.5f * height * GameState.scale, 0.0f, 0.0f, centerY + 0.5f * height * GameState.scale, 1.0f, 1.0f, 0.0f);
    }

    public static void drawBackground(final Image image) {
        Sprites.draw(image, 0.0f, 0.0f, 0.0f, 0.0f, 800.0f, 1.0f, 1.0f, 0.0f);
    }

    static {
        Renderer.originX = 0.0f;
        Renderer.originY = 0.0f;
    }
}
