package dormerix.system;

// the rectangle of the dialogs: x and width = screen width - 2 * marginX
public final class Layout {
    public static int marginX = 20;
    public static int marginY = 100;
    public static int dialogHeight = 560;
}
