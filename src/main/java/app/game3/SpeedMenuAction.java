package app.game3;

import java.util.Vector;

import game.cytaTro.MainCanvas;

final class SpeedMenuAction implements Action {
    final MenuOwner owner;

    SpeedMenuAction(MenuOwner owner) {
        this.owner = owner;
    }

    /**
     * Offers 1000 gold or 1 gem. Each action receives this object so it can reach owner.
     */
    public final void perform() {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem((new StringBuffer("1000 ")).append(Strings.goldLabel()).toString(), new SpeedUpAction(this)));
        vector.addElement(new MenuItem((new StringBuffer("1 ")).append(Strings.gemLabel()).toString(), new SlowDownAction(this)));
        MainCanvas.scrollMenu.setItems(vector, 0);
    }
}
