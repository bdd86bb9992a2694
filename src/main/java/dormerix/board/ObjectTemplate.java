/*
 * A plain holder of public fields with defaults. loadTemplates sets every field and all five
 * weights from the stream, so the defaults only matter for templates it did not fill.
 */
package dormerix.board;

/**
 * One gameplay object definition, read by
 * {@link ObjectRegistry#loadTemplates(java.io.DataInputStream)}.
 */
public final class ObjectTemplate {
    public String imageFile;
    public String altImageFile;
    public int points;
    public int cost;
    public int kind;
    public int stackLimit = 1;
    public int startCount = 1;
    public int slotCount = 1;
    public int lifetime = 40;
    public int bonus = 0;
    public int cooldown = 0;
    public int sound = -1;
    public int flags = 0;
    public int group = 0;
    public float scale = 0.0F;
    public float[] weights = new float[5];
}
