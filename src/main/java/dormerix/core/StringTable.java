package dormerix.core;

import java.util.Hashtable;

// the strings of a level file, by key
public final class StringTable {
    private Hashtable strings = new Hashtable();

    public void put(String key, String value) {
        this.strings.put(key, value);
    }
}
