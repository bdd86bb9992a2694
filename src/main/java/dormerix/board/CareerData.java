/*
 * Holds the player's career progress in static fields and stores it in the "UserCareer" store.
 * reset fills in defaults, load starts from reset and then overwrites the fields from the stream,
 * and save writes the same fields in the same order: level, wins, losses, three bonus slots, ten
 * scores, five ints for each of 45 level records, name and code as UTF strings, nine checked
 * flags, nine flags and hasSaved. A change to load or save must be mirrored in the other, or every
 * later field is read at the wrong offset.
 */
package dormerix.board;

import dormerix.system.Storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerData {
    private static String playerName;
    private static String playerCode;
    private static int level;
    private static int wins;
    private static int losses;
    /**
     * Created with 45 null slots, which reset fills with fresh LevelRecord objects; getRecord,
     * setRecord and load expect that to have happened.
     */
    private static LevelRecord[] records;
    private static int[] bonusSlots;
    /**
     * Ten entries, and reset sets each of them to -1.
     */
    private static int[] scores;
    private static boolean[] checked;
    private static boolean hasSaved;
    private static boolean[] flags;

    static {
        final int[] cellsPerDeck = { 2, 2, 3, 3, 4, 4, 5, 6, 7 };
        CareerData.hasSaved = false;
        CareerData.flags = new boolean[] { false, false, false, false, false, false, false, false, false };
        final int[][] textStartCol = { { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 }, { 0, 2, 3, 5, 8 } };
        final int[][] textEndCol = { { 5, 7, 9, 11, 13 }, { 5, 7, 9, 11, 13 }, { 8, 10, 12, 14, 16 }, { 5, 7, 9, 11, 13 }, { 8, 10, 12, 14, 16 }, { 5, 7, 9, 11, 13 }, { 5, 7, 9, 11, 13 }, { 5, 7, 9, 11, 13 }, { 5, 7, 9, 11, 13 }, { 5, 7, 9, 11, 13 } };
        CareerData.records = new LevelRecord[45];
        CareerData.bonusSlots = new int[3];
        CareerData.scores = new int[10];
        CareerData.checked = new boolean[9];
    }

    public static void reset() {
        CareerData.wins = 0;
        CareerData.losses = 0;
        CareerData.bonusSlots[2] = 0;
        CareerData.bonusSlots[1] = 0;
        CareerData.bonusSlots[0] = 0;
        for (int i = 0; i < 10; ++i) {
            CareerData.scores[i] = -1;
        }
        CareerData.level = 0;
        // Name and code share one empty string after reset, and readUTF never yields null, so save
        // never writes a null string.
        final String playerName = "";
        CareerData.playerCode = playerName;
        CareerData.playerName = playerName;
        if (CareerData.records == null) {
            CareerData.records = new LevelRecord[45];
        }
        for (int i = 0; i < 45; ++i) {
            CareerData.records[i] = new LevelRecord();
        }
        for (int i = 0; i < 9; ++i) {
            CareerData.checked[i] = false;
        }
        CareerData.hasSaved = false;
    }

    /**
     * Levels outside 0 to 44 read as 0 here and are ignored by setRecord, so callers need no
     * bounds check.
     */
    public static int getRecord(final int level) {
        if (level >= 0 && level < 45) {
            return CareerData.records[level].bestScore;
        }
        return 0;
    }

    public static void setRecord(final int level, final int value) {
        if (level >= 0 && level < 45) {
            CareerData.records[level].bestScore = value;
        }
    }

    public static void load() {
        // Resetting first means a missing store, an empty stream or a failed read all leave
        // complete default data.
        reset();
        final Storage store;
        if ((store = Storage.openForRead("UserCareer")) == null) {
            return;
        }
        try {
            final DataInputStream stream = store.getInputStream();
            // available() > 0 only shows that some data exists. A record shorter than the full
            // layout throws EOFException and lands in the catch below.
            if (stream != null && stream.available() > 0) {
                CareerData.level = stream.readInt();
                CareerData.wins = stream.readInt();
                CareerData.losses = stream.readInt();
                for (int i = 0; i < 3; ++i) {
                    CareerData.bonusSlots[i] = stream.readInt();
                }
                for (int i = 0; i < 10; ++i) {
                    CareerData.scores[i] = stream.readInt();
                }
                for (int j = 0; j < 45; ++j) {
                    CareerData.records[j].bestScore = stream.readInt();
                    CareerData.records[j].bestTime = stream.readInt();
                    CareerData.records[j].sectors[0] = stream.readInt();
                    CareerData.records[j].sectors[1] = stream.readInt();
                    CareerData.records[j].sectors[2] = stream.readInt();
                }
                CareerData.playerName = stream.readUTF();
                CareerData.playerCode = stream.readUTF();
                for (int i = 0; i < 9; ++i) {
                    CareerData.checked[i] = stream.readBoolean();
                }
                for (int i = 0; i < 9; ++i) {
                    CareerData.flags[i] = stream.readBoolean();
                }
                CareerData.hasSaved = stream.readBoolean();
            }
            store.close();
        }
        catch (Exception ex) {
            store.close();
            // Anything read before the failure is thrown away, so a partial record never mixes
            // with defaults.
            reset();
        }
    }

    public static void save() {
        // records[0] is null until reset has run, so this skips saving before the career data has
        // been set up or loaded.
        if (CareerData.records == null || CareerData.records[0] == null) {
            return;
        }
        final Storage store;
        if ((store = Storage.openForWrite("UserCareer")) == null) {
            return;
        }
        try {
            final DataOutputStream stream = store.getOutputStream();
            stream.writeInt(CareerData.level);
            stream.writeInt(CareerData.wins);
            stream.writeInt(CareerData.losses);
            for (int i = 0; i < 3; ++i) {
                stream.writeInt(CareerData.bonusSlots[i]);
            }
            for (int j = 0; j < 10; ++j) {
                stream.writeInt(CareerData.scores[j]);
            }
            for (int k = 0; k < 45; ++k) {
                stream.writeInt(CareerData.records[k].bestScore);
                stream.writeInt(CareerData.records[k].bestTime);
                stream.writeInt(CareerData.records[k].sectors[0]);
                stream.writeInt(CareerData.records[k].sectors[1]);
                stream.writeInt(CareerData.records[k].sectors[2]);
            }
            stream.writeUTF(CareerData.playerName);
            stream.writeUTF(CareerData.playerCode);
            for (int l = 0; l < 9; ++l) {
                stream.writeBoolean(CareerData.checked[l]);
            }
            for (int n = 0; n < 9; ++n) {
                stream.writeBoolean(CareerData.flags[n]);
            }
            stream.writeBoolean(CareerData.hasSaved);
            store.close();
        }
        catch (IOException ex2) {}
    }
}
