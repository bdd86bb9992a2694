/*
 * Sound.enable restores defaultSoundMode when current is 0; Sound.disable sets current to 0.
 */
package dormerix.system;

// the sound setting: 0 is off
public final class SoundMode {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    public static int defaultSoundMode = MODE_FIRST;
    public static int current = 0;
}
