package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Objects of one map layer.
 *
 * <p>{@link #load} reads all objects into one pending list.
 * {@link #bucketize(int)} then sorts them into
 * {@code (maxValue / bucketSize) + 1} buckets by their rounded value and
 * drops the pending list.
 *
 * <p><b>Wire format:</b> {@code int bucketCount}, then an {@link ObjectList}
 * if {@code bucketCount > 0}.
 */
public final class CellMap {
    private ObjectList pending = null;
    private ObjectList buckets[] = null;
    private int bucketCount = 0;


    /**
     * Clears first, so a reload never mixes old and new objects. bucketCount holds the stored
     * count only until bucketize recomputes it.
     */
    public final int load( DataInputStream stream ) throws IOException {
        clear();
        bucketCount = stream.readInt();
        if (bucketCount > 0) {
            pending = new ObjectList();
            pending.load( stream );
        }
        return 1;
    }

    /**
     * Example: bucketSize 32 and values 10 and 71 give maxValue 71, so there are 1 + 71/32 = 3
     * buckets. 71 lands in bucket 2. bucketSize must be nonzero.
     */
    public final void bucketize( int bucketSize ) {
        // Without a pending list nothing happens, so a second call keeps the first buckets.
        if (pending != null) {
            int maxValue = 0;
            for (int i = 0; i < pending.size(); i++) {
                GameObject obj = pending.getItem( i );
                if ((int) (obj.value + 0.5F) > maxValue) {
                    maxValue = (int) (obj.value + 0.5F);
                }
            }
            bucketCount = 1 + maxValue / bucketSize;
            buckets = new ObjectList [bucketCount];
            for (int i = 0; i < bucketCount; i++) {
                buckets[i] = new ObjectList();
            }
            for (int i = 0; i < pending.size(); i++) {
                GameObject obj = pending.getItem( i );
                int value = (int) (obj.value + 0.5F);
                int bucket = value / bucketSize;
                buckets[bucket].add( obj );
            }
            pending.clear();
            pending = null;
        }
    }

    public final void clear() {
        if (pending != null) {
            pending.clear();
            pending = null;
        }
        if (buckets != null) {
            for (int i = 0; i < bucketCount; i++) {
                if (buckets[i] != null) {
                    buckets[i].clear();
                    buckets[i] = null;
                }
            }
            buckets = null;
        }
        bucketCount = 0;
    }
}
