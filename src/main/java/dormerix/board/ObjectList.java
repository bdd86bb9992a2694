package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Growable list of {@link GameObject} backed by a {@link Vector}.
 *
 * <p><b>Wire format:</b> {@code int count} followed by {@code count} records,
 * each starting with a {@code byte tid} and read by
 * {@link GameObject#load(DataInputStream, int)}.
 *
 * <p>Records with an unknown template id are logged and the rest of that
 * record is not read.
 */
public final class ObjectList {
    private Vector items= new Vector();


    /**
     * Drops existing items first. Returns 1.
     */
    public final int load(DataInputStream stream) throws IOException {
        items.removeAllElements();

        int size= stream.readInt();
        for (int i= 0; i < size; ++i) {
            int tid;
            ObjectTemplate template;
            // tid is a signed byte, so only ids 0 to 127 can match.
            if ( (template= ObjectRegistry.getTemplate( tid = stream.readByte() ))==null)
                System.out.println("ERROR: Bad object ID (" + tid + ")");
            else {
                new String( template.imageFile );

                GameObject obj= new GameObject();
                obj.load( stream, tid );
                items.addElement(obj);
            }
        }
        return 1;
    }

    /** Item count. */
    public final int size() {
        return items.size();
    }

    /** Item at index {@code i}. */
    public final GameObject getItem(int i) {
        return (GameObject) items.elementAt(i);
    }

    /** Drop all items. Does not null the backing Vector. */
    public final void clear() {
        items.removeAllElements();
    }

    /** Append one item. */
    public final void add(GameObject obj) {
        items.addElement(obj);
    }


}
