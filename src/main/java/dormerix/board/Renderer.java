package dormerix.board;

import dormerix.graphics.Image;
import dormerix.graphics.Sprites;

public final class Renderer {
    public static float originX;
    public static float originY;

    public static void drawSprite(final Image image, final float n, final float n2, final float n3, final float n4) {
        final float n5 = Renderer.originX + n * GameState.scale;
        final float n6 = Renderer.originY + n2 * GameState.scale;
        Sprites.draw(image, n5 - 0.5f * n3 * GameState.scale, n6 - 0.5f * n4 * GameState.scale, 0.0f, 0.0f, n6 + 0.5f * n4 * GameState.scale, 1.0f, 1.0f, 0.0f);
    }

    public static void drawBackground(final Image image) {
        Sprites.draw(image, 0.0f, 0.0f, 0.0f, 0.0f, 800.0f, 1.0f, 1.0f, 0.0f);
    }

    static {
        Renderer.originX = 0.0f;
        Renderer.originY = 0.0f;
    }
}
