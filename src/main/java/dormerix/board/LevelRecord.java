/*
 * Stores one level's bests. CareerData saves its five ints per level in field order: bestScore,
 * bestTime, then sectors 0 to 2.
 */
package dormerix.board;

public final class LevelRecord
{
    public int bestScore;
    public int bestTime;
    public int[] sectors;
    
    public LevelRecord() {
        this.bestScore = 0;
        this.bestTime = 3600000;
        this.sectors = new int[3];
        this.sectors[0] = 0;
        this.sectors[1] = 0;
        this.sectors[2] = 0;
    }
}
