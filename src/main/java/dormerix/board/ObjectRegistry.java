package dormerix.board;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Global table of {@link ObjectTemplate} entries, indexed by template id.
 */
public final class ObjectRegistry {
    /**
     * The position in the Vector is the template id. Ids follow load order, so loading again
     * without clear() appends after the earlier templates.
     */
    private static Vector templates = new Vector();


    static void clear() {
        templates.removeAllElements();
    }

    /**
     * Negative or out-of-range ids return null.
     */
    static ObjectTemplate getTemplate( int id ) {
        if ( id >= 0 && id < templates.size() ) {
            return (ObjectTemplate) templates.elementAt( id );
        }
        return null;
    }

    /**
     * Parse a templates block from a level stream and append each entry to
     * {@link #templates}. Wire format:
     * <pre>
     *   int    count
     *   for each:
     *     int+byte[] imageFile
     *     int+byte[] altImageFile
     *     int cost, int points, byte kind,
     *     int stackLimit, startCount, slotCount, lifetime, bonus, cooldown
     *     float scale
     *     int sound, group, flags
     *     float[5] weights
     * </pre>
     */
    public static int loadTemplates( DataInputStream stream ) throws IOException {
        int cnt = stream.readInt();
        System.out.println( "TmpObjects = " + cnt );
        for ( int i = 0; i < cnt; i++ ) {
            // One byte per char. A length of 0 or less yields an empty string.
            int sLen = stream.readInt();
            String file = null;
            if ( sLen > 0 ) {
                char[] chars = new char[sLen];
                for ( int j = 0; j < sLen; j++ ) {
                    chars[j] = (char) stream.readUnsignedByte();
                }
                file = new String( chars );
            } else {
                file = new String();
            }
            sLen = stream.readInt();
            String altFile = null;
            if ( sLen > 0 ) {
                char[] chars = new char[sLen];
                for ( int j = 0; j < sLen; j++ ) {
                    chars[j] = (char) stream.readUnsignedByte();
                }
                altFile = new String( chars );
            } else {
                altFile = new String();
            }
            ObjectTemplate objTmp = new ObjectTemplate();
            objTmp.imageFile = new String( file );
            objTmp.altImageFile = new String( altFile );
            objTmp.cost = stream.readInt();
            objTmp.points = stream.readInt();
            // kind is read as a signed byte, so values range from -128 to 127.
            objTmp.kind = stream.readByte();
            objTmp.stackLimit = stream.readInt();
            objTmp.startCount = stream.readInt();
            objTmp.slotCount = stream.readInt();
            objTmp.lifetime = stream.readInt();
            objTmp.bonus = stream.readInt();
            objTmp.cooldown = stream.readInt();
            objTmp.scale = stream.readFloat();
            objTmp.sound = stream.readInt();
            objTmp.group = stream.readInt();
            objTmp.flags = stream.readInt();
            for ( int j = 0; j < 5; j++ ) {
                objTmp.weights[j] = stream.readFloat();
            }
            templates.addElement( objTmp );
        }
        return 1;
    }
}
