/*
 * Keeps ten achievement flags and three integer counters in static state, reads them from the
 * "Achievements" store and writes them back in the same order: ten booleans, then the three ints.
 * load must run before save, because save refuses to write until loaded is set, so the in-memory
 * defaults cannot overwrite a stored record that has not been read yet. unlock marks one slot and
 * queues its popup, then grants slot 9 once slots 0 to 8 are all set.
 */
package dormerix.board;

import dormerix.system.Storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Achievements {
    /**
     * Indexed 0 to 9; an id outside that range passed to unlock throws
     * ArrayIndexOutOfBoundsException.
     */
    private static boolean[] achieved;
    private static int statB;
    private static int statC;
    private static int statD;
    private static boolean loaded;

    public static void reset() {
        for (int i = 0; i < 10; ++i) {
            achieved[i] = false;
        }
        statB = 0;
        statC = 0;
        statD = 0;
    }

    public static void unlock(final int id) {
        // An id that is already earned returns at once, so each popup is queued at most once and
        // the recursive unlock(9) below ends after a single level.
        if (!achieved[id]) {
            achieved[id] = true;
            AchievementPopup.enqueue(id);
            // the last achievement is earned once all the others are unlocked
            for (int i = 0; i < 9; ++i) {
                if (!achieved[i]) {
                    return;
                }
            }
            unlock(9);
        }
    }

    public static void load() {
        final Storage store;
        if ((store = Storage.openForRead("Achievements")) == null) {
            System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
            // A missing store still counts as loaded, so save is allowed to run afterwards.
            Achievements.loaded = true;
            return;
        }
        try {
            final DataInputStream stream = store.getInputStream();
            // An empty stream leaves the defaults from the static block or an earlier reset in
            // place.
            if (stream != null && stream.available() > 0) {
                for (int i = 0; i < 10; ++i) {
                    Achievements.achieved[i] = stream.readBoolean();
                }
                Achievements.statB = stream.readInt();
                Achievements.statC = stream.readInt();
                Achievements.statD = stream.readInt();
            }
            store.close();
            Achievements.loaded = true;
        }
        catch (Exception ex) {
            store.close();
            // A short or broken record is discarded as a whole instead of being kept half read.
            reset();
            Achievements.loaded = true;
        }
    }

    public static void save() {
        if (!Achievements.loaded) {
            System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        final Storage store;
        if ((store = Storage.openForWrite("Achievements")) == null) {
            return;
        }
        try {
            final DataOutputStream stream = store.getOutputStream();
            for (int i = 0; i < 10; ++i) {
                stream.writeBoolean(Achievements.achieved[i]);
            }
            stream.writeInt(Achievements.statB);
            stream.writeInt(Achievements.statC);
            stream.writeInt(Achievements.statD);
            store.close();
        }
        catch (IOException ex) {}
    }

    static {
        Achievements.achieved = new boolean[10];
        Achievements.statB = 0;
        Achievements.statC = 0;
        Achievements.statD = 0;
        Achievements.loaded = false;
    }
}
