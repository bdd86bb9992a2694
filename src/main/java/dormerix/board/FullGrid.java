/*
 * Starts as a 52-card pile of four suits with ranks 0 to 12, pushed in random order by taking a
 * random index from the remaining cards on each pass.
 */
package dormerix.board;

import dormerix.core.Randomizer;

final class FullGrid extends Pile {
    FullGrid(int x, int y) {
        super(x, y);
        Pile allCards = new Pile(0, 0);
        for (int s = 0; s < 4; s++) {
            for (int r = 0; r <= 12; r++) {
                allCards.push(new Card(s, r));
            }
        }
        while (!allCards.isEmpty()) {
            push(allCards.removeAt(Randomizer.nextInt(allCards.size())));
        }
    }
}
