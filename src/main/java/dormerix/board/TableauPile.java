package dormerix.board;

final class TableauPile extends Pile
{
    TableauPile(final int n, final int n2, final int n3) {
        super(n, n2);
        for (int i = 0; i < n3; ++i) {
            this.push(GameBoard.freeCellDeck.popTop());
            this.top().flip();
        }
    }
    
    public final boolean contains(final int n, final int n2) {
        return n >= this.x - 30 && n <= this.x + 30 && n2 >= this.y - 42 && n2 <= this.y + 42 + 24 * (this.cards.size() - 1);
    }
    
    public final int dragOffset() {
        if (this.isEmpty()) {
            return 0;
        }
        if (!GameBoard.drag.isEmpty()) {
            return 0;
        }
        return -(this.size() - 1);
    }
    
    public final void render(final int n) {
        if (this.isEmpty()) {
            GameBoard.drag.setPosition(this.x, this.y);
            return;
        }
        int n2 = this.y + 12 + 24 * (this.cards.size() - 1);
        if (GameBoard.drag.isEmpty()) {
            n2 += n * 24 - 42;
        }
        GameBoard.drag.setPosition(this.x, n2);
    }
    
    public final void onTap(final int n) {
        if (this.isEmpty()) {
            return;
        }
        // one card plus one more per free reserve can be moved at once
        int n2 = 1;
        for (int i = 0; i < GameBoard.reserveCount; ++i) {
            if (GameBoard.reserves[i].isEmpty()) {
                ++n2;
            }
        }
        int n3 = 0;
        int n4 = this.y - 42;
        while (n3 < this.size() - 1) {
            n4 += 24;
            if (n4 > n) {
                break;
            }
            ++n3;
        }
        if (this.size() - n3 > n2) {
            return;
        }
        for (int j = n3; j < this.size() - 1; ++j) {
            if (this.cardAt(j).colorIndex() == this.cardAt(j + 1).colorIndex() || this.cardAt(j).getRank() != this.cardAt(j + 1).getRank() + 1) {
                return;
            }
        }
        for (int k = this.size(); k > n3; --k) {
            GameBoard.drag.push(this.removeAt(n3));
        }
        GameBoard.drag.lastPiece = this;
    }
    
    public final void draw() {
        if (this.cards.isEmpty()) {
            GameBoard.drawEmptySlot(this.x, this.y);
            return;
        }
        int n = this.y;
        for (int i = 0; i < this.size(); ++i) {
            this.cardAt(i).draw(this.x, n);
            n += 24;
        }
    }
    
    public final boolean canAccept(final Pile pile) {
        if (this.isEmpty()) {
            return true;
        }
        final Card top = this.top();
        return pile.bottom().colorIndex() != top.colorIndex() && pile.bottom().getRank() == top.getRank() - 1;
    }
    
    public final boolean canAutoMove() {
        if (this.isEmpty()) {
            return false;
        }
        final int size = this.size();
        final Pile pile = new Pile(0, 0);
        int n = 1;
        for (int i = 0; i < GameBoard.reserveCount; ++i) {
            if (GameBoard.reserves[i].isEmpty()) {
                ++n;
            }
        }
        if (n > 1 && n > this.size()) {
            return true;
        }
        int size2;
        if (n > this.size()) {
            size2 = this.size();
        }
        else {
            size2 = n;
        }
        for (int j = 1; j <= size2; ++j) {
            pile.insertBottom(this.cardAt(this.size() - j));
            // the cards taken together must be a run
            if (j > 1 && (pile.cardAt(0).colorIndex() == pile.cardAt(1).colorIndex() || pile.cardAt(0).getRank() != pile.cardAt(1).getRank() + 1)) {
                return false;
            }
            for (int k = 0; k < GameBoard.homeCellCount; ++k) {
                if (GameBoard.homeCells[k].canAccept(pile)) {
                    return true;
                }
            }
            for (int l = 0; l < GameBoard.tableauCount; ++l) {
                if (GameBoard.tableaux[l].canAccept(pile)) {
                    return true;
                }
            }
        }
        return false;
    }
}
