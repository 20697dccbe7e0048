package game2;

import game.vellaRo.GameCanvas;

final class ConfirmDialogCommand implements Task {
   final RoomScreen owner;

   ConfirmDialogCommand(RoomScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Opens a confirmation whose accept action leaves the room (ShopPurchaseCommand).
      GameCanvas.showConfirmDialog(Strings.getConfirmPrompt(), new ShopPurchaseCommand());
   }
}
