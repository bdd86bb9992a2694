/*
 * Shared bonus counter; GameState.startGame zeroes it through resetBonus.
 */
package dormerix.board;

public final class Bonus {
    public static int bonus;

    static {
        final int[] values = { 1000, 2000, 3000 };
    }

    public static void resetBonus() {
        Bonus.bonus = 0;
    }
}
