package app;

import app.vellaRo.MainCanvas;

final class ChooseAreaAction implements Updatable2 {
   private AreaListScreen list;

   ChooseAreaAction(AreaListScreen list) {
      this.list = list;
   }

   public final void update() {
      AreaListScreen inv;
      byte itemId;
      // Entries with id -1 are ignored. Otherwise the area is requested, the room list is scrolled
      // and selected back to the top, and the title is taken from the entry.
      if((itemId = ((Entry)(inv = this.list).entries.elementAt(inv.selected)).id) != -1) {
         RequestSender.getInstance().chooseArea(itemId);
         MainCanvas.showCancelable(StatLabels.waitingMessage());
         RoomListScreen.scrollOffset = 0;
         RoomListScreen.scrollTarget = 0;
         RoomListScreen.selected = 0;
         BattleScene.title = ((Entry)inv.entries.elementAt(inv.selected)).name;
      }

   }
}
