package dormerix.board;

import dormerix.core.Randomizer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Game object placed in a {@link CellMap} bucket. Most settings and both
 * image names come from its {@link ObjectTemplate}.
 */
public final class GameObject {
    /** Value used by {@link CellMap} to pick the bucket. */
    public int value;

    private int kind;
    private int level;
    private int maxStack;
    private int slotCount;
    private Image[] images;
    private String[] imageNames;
    private float[] weights;
    private String[] labels;

    {
        level= 1;
        maxStack= 1;
        slotCount= 1;
        weights= new float[5];
        labels= new String[2];
    }


    /**
     * Populate this object from the stream and the template with the given id.
     *
     * <p>Wire layout:
     * <pre>
     *   int value;
     *   int (skipped);
     *   int len; byte[len] labelA;
     *   int len; byte[len] labelB;
     * </pre>
     * Images are loaded from {@code /gameplay/} plus the template's image
     * names. The kind is remapped: 0 stays 0, 1 becomes 2, 2 becomes 1,
     * anything else becomes 3. Returns 1.
     */
    public final int load(DataInputStream stream, int id) throws IOException {
        ObjectTemplate template;
        if ((template = ObjectRegistry.getTemplate(id)) == null) {
            System.out.println("ERROR: Bad object ID (" + id + ")");
        }
        this.value= stream.readInt();

        // This int is read only to keep the stream aligned for the fields that follow.
        stream.readInt();

        // Strings are length-prefixed with one byte per char. A length of 0 or less reads nothing
        // and yields an empty string.
        int lenA= stream.readInt();
        if (lenA > 0) {
            char[] imgData= new char[lenA];
            for (int i= 0; i < lenA; ++i)
                imgData[i]= (char) stream.readUnsignedByte();
            labels[0]= new String(imgData);
        }
        else labels[0]= new String();

        lenA= stream.readInt();
        if (lenA > 0) {
            char[] imgData= new char[lenA];
            for (int i= 0; i < lenA; ++i)
                imgData[i]= (char) stream.readUnsignedByte();
            labels[1]= new String(imgData);
        }
        else labels[1]= new String();

        imageNames= new String[2];
        imageNames[0]= template.imageFile;
        imageNames[1]= template.altImageFile;
        this.kind= template.kind;
        // The fields cross over: level takes stackLimit and maxStack takes startCount.
        this.level= template.stackLimit;
        this.maxStack= template.startCount;
        this.slotCount= template.slotCount;

        // The result is discarded. Only any effect on Randomizer's state remains, so removing the
        // call may change later random draws. The same applies below.
        if ( template.cooldown > 0 )
            Randomizer.nextInt(level);

        // Copies the five weights element by element, so the object keeps them after the registry
        // is cleared.
        for (int i= 0; i < 5; ++i)
            this.weights[i]= template.weights[i];

        this.images= new Image[2];
        String path= new StringBuffer().append("/gameplay/").append(imageNames[0]).toString();
        this.images[0]= ImageLoader.load(path);
        String pathB= new StringBuffer().append("/gameplay/").append(imageNames[1]).toString();
        this.images[1]= ImageLoader.load(pathB);

        if ( kind != 0 ) {
            if ( kind == 1 )
                kind= 2;
            else
                if ( kind == 2 )
                    kind= 1;
                else
                    kind= 3;
        } else
            kind= 0;
        Randomizer.next();
        if ( images[0] != null && level > 1) {
            images[0].getWidth();
            images[0].getHeight();
        } else
            if ( images[1] != null && level > 1) {
                images[1].getWidth();
                images[1].getHeight();
            }
        return 1;
    }


}
