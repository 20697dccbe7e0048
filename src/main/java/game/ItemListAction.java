package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

final class ItemListAction implements Tickable{
    final Inventory outer;

    ItemListAction(Inventory outer) {
        this.outer = outer;
    }

    public final void update() {
        final Vector vector = new Vector();
        for (int i = 0; i < this.outer.entries.size(); ++i) {
            vector.addElement(new MenuItem(StatNames.levelLabel() + " " + (i + 1), new SetLevelAction(this, i)));
        }
        GameCanvas.scrollMenu.show(vector, 0);
    }
}
