/*
 * open stores the shop in a static field and shows the shared quantity dialog with "1" filled in;
 * RedrawAction is the cancel action. On confirm, update clamps the typed number into
 * ConfigData.quantity, closes the dialog, and calls the shop's buy with quantityMode switched on
 * for that call only. Only one pending shop is held at a time.
 */
package game;

import game.selnoVo.GameCanvas;

public final class QuantityBuyAction implements Tickable
{
	static Shop pendingShop;

	public static void open(Shop screen)
	{
		QuantityBuyAction.pendingShop = screen;
		GameCanvas.inputDialog.showInputDialog("Nhập số lượng mua (1-99):", new QuantityBuyAction(), new RedrawAction(), 1);
		GameCanvas.inputDialog.inputField.setText("1");
		GameCanvas.activeScreen = GameCanvas.inputDialog;
	}

	public void update()
	{
		// The "0" prefix lets empty text parse as 0, which the floor then raises to 1. The cap is
		// 99 minus the current item's maxUses: "150" with maxUses 20 gives 79.
		ConfigData.quantity = Math.max(Math.min(Integer.parseInt(new StringBuffer().append("0").append(GameCanvas.inputDialog.inputField.getText()).toString()), 99 - ConfigData.current().maxUses), 1);
		GameCanvas.closeDialog();
		pendingShop.purchase.quantityMode = true;
		pendingShop.buy();
		pendingShop.purchase.quantityMode = false;
	}
}
