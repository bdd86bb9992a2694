/*
 * Models one playing card as a suit (0 to 3) and a rank (0 ace to 12 king) with a face-up flag,
 * and draws it from a shared image table. loadImages must run before any face-up card is drawn,
 * because cardImages starts as null and draw indexes it by [suit][rank].
 */
package dormerix.board;

import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

final class Card
{
    private static String[] rankNames;
    private static Image[][] cardImages;
    private static Image backImage;
    int rank;
    private int suit;
    boolean faceUp;
    
    public static void loadImages() {
        // The row order fixes the suit numbers: 0 hearts, 1 spades, 2 diamonds, 3 clubs. Column n
        // uses rankNames[n], so rank 0 loads the A image.
        Card.cardImages = new Image[4][13];
        final String s = "/gameplay/cards/heart_";
        for (int n = 0; n < 13; ++n) {
            Card.cardImages[0][n] = ImageLoader.load(s + Card.rankNames[n] + ".png");
        }
        final String s2 = "/gameplay/cards/spades_";
        for (int n2 = 0; n2 < 13; ++n2) {
            Card.cardImages[1][n2] = ImageLoader.load(s2 + Card.rankNames[n2] + ".png");
        }
        final String s3 = "/gameplay/cards/diamond_";
        for (int n3 = 0; n3 < 13; ++n3) {
            Card.cardImages[2][n3] = ImageLoader.load(s3 + Card.rankNames[n3] + ".png");
        }
        final String s4 = "/gameplay/cards/club_";
        for (int n4 = 0; n4 < 13; ++n4) {
            Card.cardImages[3][n4] = ImageLoader.load(s4 + Card.rankNames[n4] + ".png");
        }
        Card.backImage = ImageLoader.load("/gameplay/cards/back.png");
    }
    
    /**
     * New cards start face down, and callers flip them to show their face.
     */
    Card(final int suit, final int rank) {
        super();
        this.suit = suit;
        this.rank = rank;
        this.faceUp = false;
    }
    
    public final int getRank() {
        return this.rank;
    }
    
    public final int getSuit() {
        return this.suit;
    }
    
    public final boolean isFaceUp() {
        return this.faceUp;
    }
    
    public final void flip() {
        this.faceUp = !this.faceUp;
    }
    
    public final boolean isAce() {
        return this.rank == 0;
    }
    
    public final boolean isKing() {
        return this.rank == 12;
    }
    
    /**
     * Suits 0 and 2 (hearts and diamonds) give 0, and spades and clubs give 1. The tableau rules
     * compare this index so that colours alternate.
     */
    public final int colorIndex() {
        if (this.suit == 0 || this.suit == 2) {
            return 0;
        }
        return 1;
    }
    
    /**
     * (x, y) is the card's center in board units, and Renderer scales the 60 by 85 size.
     */
    public final void draw(final float x, final float y) {
        if (this.faceUp) {
            Renderer.drawSprite(Card.cardImages[this.suit][this.rank], x, y, 60.0f, 85.0f);
            return;
        }
        Renderer.drawSprite(Card.backImage, x, y, 60.0f, 85.0f);
    }
    
    static {
        Card.rankNames = new String[] { "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };
        Card.cardImages = null;
        Card.backImage = null;
    }
}
