/*
 * Builds the room's slide menu when RoomScreen's Menu command runs: ready and view-player entries
 * for everyone, plus host-only entries, handed to GameCanvas.slideMenu.init starting at index 0.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.util.Vector;

final class RoomMenuCommand implements Task {
   /**
    * ShowPlayerAction reads this screen to find the selected row.
    */
   final RoomScreen screen;

   RoomMenuCommand(RoomScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(Strings.getResetLabel(), new ResetCommand()));
      items.addElement(new MenuItem(Strings.viewPlayerLabel(), new ShowPlayerAction(this)));
      // The kick and room settings entries appear only when the room's ownerId is the local
      // playerId.
      if(screen.room.ownerId == TerrainMidlet.myInfo.playerId) {
         items.addElement(new MenuItem(Strings.kickLabel(), new AskKickCommand()));
         items.addElement(new MenuItem(Strings.roomSettingsLabel(), new RoomSettingsCommand()));
      }

      GameCanvas.slideMenu.init(items, 0);
   }
}
