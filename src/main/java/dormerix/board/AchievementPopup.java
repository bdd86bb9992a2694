package dormerix.board;

import dormerix.core.Config;
import dormerix.core.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Sprites;
import dormerix.system.OptionsMenu;
import java.util.Vector;

/**
 * Banner shown when an achievement is unlocked. One banner is shown at a
 * time; further requests are queued and shown in order.
 *
 * <p>The banner is drawn only while the fade factor is 1, that is between
 * 300 ms and 2000 ms after it started. After 2000 ms the next queued entry
 * starts, or the banner is switched off.
 *
 * <p>Only IDs &lt; 100 load a new title; other IDs restart the timer and
 * keep the previous title.
 */
public final class AchievementPopup {
    private static Vector queue = new Vector();
    private static long startTime = 0;
    private static Image icon = null;
    private static String title = new String();
    private static float popupY;


    /**
     * Clears the running banner but leaves the queue untouched. popupY depends only on
     * orientation.
     */
    public static void reset() {
        startTime = 0;
        icon = ImageLoader.load("/menu/achievement_popup.png");
        if (Config.screenWidth > Config.screenHeight) {
            popupY = 130.0F;
        } else {
            popupY = 680.0F;
        }
    }

    /**
     * Runs once per frame and both advances and draws the banner. A startTime of 0 means idle.
     * Once 2000 ms have passed, the next queued id starts, or the banner turns off.
     */
    public static void update() {
        if (startTime > 0L) {
            long dt;
            if ((dt = Config.currentTimeMillis() - startTime) > 2000L) {
                if (queue.size() > 0) {
                    int iid = ((Marker) queue.elementAt(0)).index;
                    queue.removeElementAt(0);
                    startPopup(iid);
                    return;
                }
                startTime = 0L;
                return;
            }
            float iTimeColorCount = 0;
            // Worked example: dt = 150 gives 0.5, so the banner stays hidden during the fade-in.
            // dt = 300 gives exactly 1.0F.
            if (dt <= 300L) {
                iTimeColorCount = (dt) / (float) 300L;
            } else if (dt <= 2500L) {
                iTimeColorCount = 1.0F;
            } else if (dt <= 2800L) {
                iTimeColorCount = 1.0F - (dt - 2500L) / (float) 300L;
            } else if (dt <= 3000L) {
                iTimeColorCount = 0.0F;
            }
            // Equality holds at dt = 300 and wherever 1.0F is assigned directly. It never holds
            // for partial fade values.
            if (iTimeColorCount == 1.0F) {
                // anchor flags: 33 = centered / bottom, 6 = left / centered, 3 = centered
                if (Config.screenWidth > Config.screenHeight) {
                    Sprites.drawImage(icon, Config.screenWidth / 2, Config.screenHeight, 33);
                    TextRenderer.drawText(title, Config.screenWidth / 2, Config.screenHeight - icon.getHeight() / 2, 3, 0);
                } else {
                    Sprites.drawImage(icon, 0, Config.screenHeight / 2, 6);
                    TextRenderer.drawText(title, icon.getWidth() / 2, Config.screenHeight / 2, 3, 0);
                }
            }
        }
    }

    /**
     * While a banner is showing, the id is queued and started later in arrival order. Otherwise it
     * starts at once.
     */
    public static void enqueue( int iid ) {
        if ( startTime > 0L ) {
            Marker iMarker = new Marker();
            iMarker.index = iid;
            queue.addElement( iMarker );
            return;
        }
        startPopup( iid );
    }

    /**
     * Id 7 loads the key "TID_ACHI_NAME_7". Ids of 100 and above reuse the previous title.
     */
    private static void startPopup( int iid ) {
        startTime = Config.currentTimeMillis();
        if ( iid < 100 ) {
            title = Config.texts.getText( OptionsMenu.languageIndex, "TID_ACHI_NAME_" + iid );
        }
    }
}
