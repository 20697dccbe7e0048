package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.util.Vector;

// Opens the room's player menu.
final class RoomMenuAction implements Updatable2 {


   final RoomScreen owner;
   RoomMenuAction(RoomScreen owner){
      this.owner=owner;

   }

   public final void update() {
      Vector entries;
      (entries = new Vector()).addElement(new MenuItem(StatLabels.readyCommandLabel(), new ReadyAction()));
      // Ready and the player's details always appear.
      entries.addElement(new MenuItem(StatLabels.showPlayerLabel(), new ShowPlayerAction(this)));
      // Kick and the room settings appear only when the room's host id equals myInfo.mode.
      if(owner.info.id == TerrainMidlet.myInfo.mode) {
         entries.addElement(new MenuItem(StatLabels.kickLabel(), new KickAction()));
         entries.addElement(new MenuItem(StatLabels.roomSettingsLabel(), new RoomSettingsAction()));
      }

      // Left-aligned, with the first entry selected.
      MainCanvas.sideMenu.setItems(entries, 0);
   }
}
