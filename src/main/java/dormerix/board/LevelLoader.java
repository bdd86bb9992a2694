/*
 * Reads one level from a stream in a fixed order: object templates into ObjectRegistry, then ten
 * CellMap layers, then a count of key/value string pairs for a StringTable. The registry is
 * cleared again at the end, so templates can be looked up only while the layers load. bucketizeAll
 * must run after load, because it reads all ten maps.
 */
package dormerix.board;

import dormerix.core.StringTable;
import java.io.DataInputStream;
import java.io.IOException;

public final class LevelLoader {
    private CellMap maps[] = null;
    private StringTable stringTable = null;


    /**
     * Any previous layers are cleared and dropped first, so a reload starts from empty maps and an
     * empty registry.
     */
    public final int load( DataInputStream stream ) throws IOException {
        if (maps != null) {
            for (int i = 0; i < 10; i++) {
                if (maps[i] != null) {
                    maps[i].clear();
                    maps[i] = null;
                }
            }
            maps = null;
        }
        stringTable = null;
        ObjectRegistry.clear();
        ObjectRegistry.loadTemplates( stream );
        maps = new CellMap [10];
        maps[0] = new CellMap();
        for ( int i=0; i < 10; i++ )
        {
            maps[i] = new CellMap();
            maps[i].load( stream );
        }
        stringTable = new StringTable();
        int count= stream.readInt();
        for (int i= 0; i < count; ++i) {
            // Each string is an int length followed by that many bytes, each byte taken as one
            // char 0..255. A length of 0 or less gives an empty string and reads no bytes.
            int size= stream.readInt();
            String key= null;
            if (size > 0) {
                char[] name= new char[size];
                for (int j= 0; j < size; ++j)
                    name[j]= (char) stream.readUnsignedByte();

                key= new String(name);
            }
            else key= new String();

            size= stream.readInt();
            String value= null;
            if (size > 0) {
                char[] text= new char[size];
                for (int j= 0; j < size; ++j)
                    text[j]= (char) stream.readUnsignedByte();

                value= new String(text);
            }
            else value= new String ();

            stringTable.put( key, value );
        }
        // After this, template lookups return null. Objects already read keep the settings they
        // copied from their templates into their own fields.
        ObjectRegistry.clear();
        return 1;
    }

    public final void bucketizeAll( int cellSize ) {
        for ( int i=0; i < 10; i++ )
            maps[i].bucketize( cellSize );
    }


}
