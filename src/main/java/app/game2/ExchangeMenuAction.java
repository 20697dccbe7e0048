/*
 * Fills the shared list menu with two exchange entries, 1000 gold and 1 crystal, each backed by a
 * buy task that receives this action.
 */
package app.game2;

import app.cytaTro.GameCanvas;

import java.util.Vector;

/**
 * Panel this menu was opened from, reached by the buy tasks through this action.
 */
final class ExchangeMenuAction implements Task{final ExchangePanel parent;

ExchangeMenuAction( ExchangePanel _parent) {parent=_parent;}
public final void run(){Vector items;(items = new Vector()).addElement(new MenuItem("1000 " + Strings.goldLabel(), new BuyCoinsAction(this)));items.addElement(new MenuItem("1 " + Strings.crystalLabel(), new BuyGemsAction(this)));GameCanvas.listMenu.setItems(items, 0);}
}
