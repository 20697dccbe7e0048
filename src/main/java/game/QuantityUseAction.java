/*
 * open stores the item grid screen and an item type in static fields, then shows the shared
 * quantity dialog with "1" filled in. On confirm, update clamps the count, stores it on the
 * screen, clears the selected item's indent, closes the dialog and sends a trade request. Only one
 * pending screen is held at a time.
 */
package game;

import game.selnoVo.GameCanvas;

public final class QuantityUseAction implements Tickable
{
	static ItemGridScreen pendingPet;
	static int pendingItemType;

	public static void open(ItemGridScreen screen, int itemType)
	{
		QuantityUseAction.pendingPet = screen;
		QuantityUseAction.pendingItemType = itemType;
		GameCanvas.inputDialog.showInputDialog("Nhập số lượng mua (1-255):", new QuantityUseAction(), new RedrawAction(), 1);
		GameCanvas.inputDialog.inputField.setText("1");
		GameCanvas.activeScreen = GameCanvas.inputDialog;
	}

	public void update()
	{
		// The "0" prefix makes empty text parse as 0, which the floor raises to 1; the cap is 255.
		int count = Math.max(Math.min(Integer.parseInt(new StringBuffer().append("0").append(GameCanvas.inputDialog.inputField.getText()).toString()), 255), 1);
		QuantityUseAction.pendingPet.count = count;
		QuantityUseAction.pendingPet.getSelectedItem().indent = 0;
		GameCanvas.closeDialog();
		// Each value is cast to byte, so a count above 127 is sent negative: 200 becomes -56.
		RequestSender.getInstance().trade((byte) 1, (byte)QuantityUseAction.pendingItemType, (byte)QuantityUseAction.pendingPet.getSelectedItem().itemID, (byte)count);
	}
}
