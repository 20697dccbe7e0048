package game2;

import game.vellaRo.GameCanvas;

final class ShopPurchaseCommand implements Task {
   public final void execute() {
      // Buys the current battle entry's title, then shows the purchased message.
      NetClient.getInstance().purchase(GameCanvas.battle.current.getTitle());
      GameCanvas.showMessage(Strings.getPurchasedText());
   }
}
