/*
 * open stores the target screen and the source item in static fields, then shows the shared
 * quantity dialog with "1" filled in. On confirm, update clamps the typed count and writes it into
 * both stored objects, then closes the dialog. A second open before confirming replaces the
 * pending pair.
 */
package game;

import game.selnoVo.GameCanvas;

public final class QuantityMergeAction implements Tickable
{
	static InventoryScreen pendingTarget;
	static ItemStats pendingSource;

	public static void open(InventoryScreen target, ItemStats source)
	{
		QuantityMergeAction.pendingTarget = target;
		QuantityMergeAction.pendingSource = source;
		GameCanvas.inputDialog.showInputDialog("Nhập số lượng ghép (1-255):", new QuantityMergeAction(), new RedrawAction(), 1);
		GameCanvas.inputDialog.inputField.setText("1");
		GameCanvas.activeScreen = GameCanvas.inputDialog;
	}

	public void update()
	{
		// The "0" prefix makes empty text parse as 0. The count is capped at 255 and at the
		// source's qty, then floored at 1: "300" with qty 40 gives 40, and a qty of 0 still gives
		// 1.
		int count = Math.max(Math.min(Math.min(Integer.parseInt(new StringBuffer().append("0").append(GameCanvas.inputDialog.inputField.getText()).toString()), 255), QuantityMergeAction.pendingSource.qty), 1);
		QuantityMergeAction.pendingTarget.showingDialog = false;
		QuantityMergeAction.pendingTarget.quantity = count;
		// The same count goes to the target's quantity and the source's indent, and numbered is
		// set to true.
		QuantityMergeAction.pendingSource.indent = count;
		QuantityMergeAction.pendingSource.numbered = true;
		GameCanvas.closeDialog();
	}
}
