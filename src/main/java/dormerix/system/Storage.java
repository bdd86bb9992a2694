/*
 * Reads and writes a single record through streams over a byte array. Writes collect in memory and
 * reach the store only when close runs, which adds the record to an empty store and replaces
 * record 1 otherwise. close also closes the record store, so each Storage serves one read or one
 * write session.
 */
package dormerix.system;

import javax.microedition.rms.RecordStore;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A record store holding one record: read it through getInputStream, or
 * write it through getOutputStream, which close() stores.
 */
public final class Storage {
    private RecordStore store;
    private ByteArrayOutputStream written = null;

    private Storage(RecordStore store) {
        this.store = store;
    }

    // the store of the name, or null where there is none
    public static Storage openForRead(String name) {
        try {
            return new Storage(RecordStore.openRecordStore(name, false));
        } catch (Exception e) {
            // Any failure, a missing store among them, gives null, so callers must check the
            // result.
            return null;
        }
    }

    public static Storage openForWrite(String name) {
        try {
            return new Storage(RecordStore.openRecordStore(name, true));
        } catch (Exception e) {
            return null;
        }
    }

    public DataInputStream getInputStream() {
        try {
            // Record 1 is read; when it is missing or reading fails the result is null.
            return new DataInputStream(new ByteArrayInputStream(this.store.getRecord(1)));
        } catch (Exception e) {
            return null;
        }
    }

    public DataOutputStream getOutputStream() {
        this.written = new ByteArrayOutputStream();
        return new DataOutputStream(this.written);
    }

    public void close() {
        try {
            if (this.written != null) {
                byte[] data = this.written.toByteArray();
                // In a new record store the first record added gets id 1, which is the id later
                // writes replace and getInputStream reads.
                if (this.store.getNumRecords() == 0) {
                    this.store.addRecord(data, 0, data.length);
                } else {
                    this.store.setRecord(1, data, 0, data.length);
                }
            }
            this.store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Storage: " + e);
        }
    }
}
