/*
 * Opens a RoomScreen player popup in the shared scroll menu, aligned left. Ready and player-detail
 * entries are always shown. Two more entries appear when the room's owner id equals the local
 * player's id.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import java.util.Vector;

final class PlayerMenuAction implements Action {

   final RoomScreen owner;


   PlayerMenuAction(RoomScreen owner) {
      this.owner = owner;
   }

   public final void perform() {
      Vector menu;
      (menu = new Vector()).addElement(new MenuItem(Strings.readyMenuLabel(), new ReadyAction()));
      menu.addElement(new MenuItem(Strings.playerDetailLabel(), new PlayerDetailAction(this)));
      // owner-only entries
      if(this.owner.room.ownerId == TerrainMidlet.myInfo.playerId) {
         menu.addElement(new MenuItem(Strings.ownerOptionLabel(), new OwnerOptionAction()));
         menu.addElement(new MenuItem(Strings.ownerExtraLabel(), new OwnerExtraAction()));
      }

      MainCanvas.scrollMenu.setItems(menu, 0);
   }
}
