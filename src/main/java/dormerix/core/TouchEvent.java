package dormerix.core;

public final class TouchEvent {
    // 1 pressed or moved, 0 released
    public int type;
    public int x;
    public int y;
    // the touch began on another scene
    public boolean consumed = false;

    public TouchEvent(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
