/*
 * On each tick, builds a two-entry menu, "1000" gold and "1" crystal, each bound to its buy action
 * with this action passed in. It then hands the menu to GameCanvas.menuLayout with 0 as the second
 * argument.
 */
package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

final class ShowPurchaseMenuAction implements Tickable
{
		final DialogHost host;

		ShowPurchaseMenuAction(DialogHost host)
		{
			this.host = host;
		}
		public final void update()
		{
			Vector menuItems;
			(menuItems = new Vector()).addElement(new MenuItem(new StringBuffer("1000 ").append(Strings.goldName()).toString(), new BuyGoldAction(this)));
			menuItems.addElement(new MenuItem(new StringBuffer("1 ").append(Strings.crystalName()).toString(), new BuyCrystalAction(this)));
			GameCanvas.menuLayout.layout(menuItems, 0);
	}

}
