/*
 * Holds a shuffled 52-card pile that turns cards onto GameBoard.waste one at a time, and takes the
 * whole waste back when it is empty. canAutoMove reports whether any of its cards, or any waste
 * card below the waste's top, could go onto a foundation or a column. draw shows a short fanned
 * stack, or a shuffle marker when the pile is empty.
 */
package dormerix.board;

import dormerix.core.Randomizer;

final class FlowGrid extends Pile {
    FlowGrid(int x, int y) {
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

    /**
     * Refilling costs 100 from Bonus.bonus, floored at 0, so 60 becomes 0. Cards are popped from
     * the waste top and pushed here, which reverses the waste order, and each card is flipped as
     * it arrives. A tap with both piles empty does nothing.
     */
    public final void onTap(int index) {
        if (isEmpty() && !GameBoard.waste.isEmpty()) {
            Bonus.bonus -= 100;
            if (Bonus.bonus < 0) {
                Bonus.bonus = 0;
            }
            while (!GameBoard.waste.isEmpty()) {
                push(GameBoard.waste.popTop());
                top().flip();
            }
        } else if (!isEmpty()) {
            GameBoard.waste.push(popTop());
        }
    }

    /**
     * Tests cards one at a time. tmp holds a single card, which is popped after the foundation and
     * column checks. For the waste, the loop ends before index size()-1, so the waste's top card
     * is not tried.
     */
    public final boolean canAutoMove() {
        int i;
        Pile tmp = new Pile(0, 0);
        for (i = 0; i < size(); i++) {
            tmp.push(cardAt(i));
            int j = 0;
            while (j < GameBoard.foundationCount) {
                if (!GameBoard.foundations[j].canAccept(tmp)) {
                    j++;
                } else {
                    return true;
                }
            }
            for (j = 0; j < GameBoard.columnCount; j++) {
                if (GameBoard.columns[j].canAccept(tmp)) {
                    return true;
                }
            }
            tmp.popTop();
        }
        for (i = 0; i < GameBoard.waste.size() - 1; i++) {
            tmp.push(GameBoard.waste.cardAt(i));
            for (int s = 0; s < GameBoard.foundationCount; s++) {
                if (GameBoard.foundations[s].canAccept(tmp)) {
                    return true;
                }
            }
            for (int s = 0; s < GameBoard.columnCount; s++) {
                if (GameBoard.columns[s].canAccept(tmp)) {
                    return true;
                }
            }
            tmp.popTop();
        }
        return false;
    }

    public final void draw() {
        if (cards.isEmpty()) {
            GameBoard.drawShuffle(x, y);
            return;
        }
        // At most five images are drawn, each 2 pixels lower, so a 30-card pile looks the same as
        // a 5-card one.
        int fanCount = size();
        if (fanCount > 5) {
            fanCount = 5;
        }
        for (int i = 0; i < fanCount; i++) {
            top().draw(x, y + i * 2.0F);
        }
    }
}
