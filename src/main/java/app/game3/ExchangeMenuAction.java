/*
 * Fills the shared scroll menu with two exchange rows, a gold one and a gem one, each given this
 * action so its own action can reach the owning panel through owner.
 */
package app.game3;

import java.util.Vector;

import game.cytaTro.MainCanvas;

final class ExchangeMenuAction implements Action {
    final MenuOwner owner;

    ExchangeMenuAction(MenuOwner owner) {
        this.owner = owner;
    }

    public final void perform() {
        Vector vector;
        (vector = new Vector()).addElement(new MenuItem((new StringBuffer("1000 ")).append(Strings.goldLabel()).toString(), new BuyCrystalAction(this)));
        vector.addElement(new MenuItem((new StringBuffer("1 ")).append(Strings.gemLabel()).toString(), new SellCrystalAction(this)));
        MainCanvas.scrollMenu.setItems(vector, 0);
    }
}
