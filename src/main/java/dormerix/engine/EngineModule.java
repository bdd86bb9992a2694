package dormerix.engine;

import dormerix.core.TouchEvent;

/**
 * A game module that the controller loads, starts, steps and draws.
 * Each int method answers 1 when it worked, 0 when it did not.
 */
public abstract class EngineModule {

    public abstract int init();

    public abstract int reset();

    // one step of loading the resource at the path
    public abstract int loadStep(String path);

    public abstract int start();

    /**
     * dtMillis is the time since the previous frame as Config measures it, in milliseconds.
     */
    public abstract void update(long dtMillis);

    public abstract void draw();

    public abstract void handleInput(TouchEvent event);
}
