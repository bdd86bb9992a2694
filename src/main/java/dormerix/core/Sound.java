/*
 * Keeps one looping MIDI player and the name of the chosen music. playMusic records the file even
 * while sound is off, so resume can start it later; release closes the player but keeps the
 * choice, and stopMusic also forgets it. enable and disable change the shared SoundMode.current
 * setting, which isEnabled reads.
 */
package dormerix.core;

import dormerix.system.SoundMode;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The music: one MIDI file at a time, looped. Sound is on while
 * SoundMode.current is not 0. Where the machine has no audio device the
 * game goes on silently.
 */
public final class Sound {
    private Player player = null;
    private String music = null;

    public boolean isEnabled() {
        return SoundMode.current != 0;
    }

    public void enable() {
        if (SoundMode.current == 0) {
            SoundMode.current = SoundMode.defaultSoundMode;
        }
    }

    public void disable() {
        SoundMode.current = 0;
        this.stopMusic();
    }

    public void toggle(int soundId) {
        if (this.isEnabled()) {
            this.disable();
        } else {
            this.enable();
        }
    }

    public void playMusic(String file) {
        // Asking again for the file already playing does nothing, so its loop is not restarted.
        if (file.equals(this.music) && this.player != null) {
            return;
        }
        this.stopMusic();
        this.music = file;
        // The file stays chosen while sound is off, so a later resume plays it.
        if (!this.isEnabled()) {
            return;
        }
        try {
            this.player = Manager.createPlayer(Sound.class.getResourceAsStream(file), "audio/midi");
            // A loop count of -1 repeats the music without end.
            this.player.setLoopCount(-1);
            this.player.start();
        } catch (Throwable e) {
            // Any failure, such as a missing file or no audio device, is logged as a warning and
            // the player closed; the file stays chosen.
            Log.write(8, "no music " + file + ": " + e);
            this.release();
        }
    }

    // the music stays chosen for resume
    public void release() {
        if (this.player != null) {
            this.player.close();
            this.player = null;
        }
    }

    public void stopMusic() {
        this.release();
        this.music = null;
    }

    public void resume() {
        if (this.music != null) {
            String file = this.music;
            this.music = null;
            this.playMusic(file);
        }
    }
}
