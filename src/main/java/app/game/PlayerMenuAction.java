package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import java.util.Vector;

final class PlayerMenuAction implements Action {
   final RoomScreen owner;

   PlayerMenuAction(RoomScreen owner) {
      this.owner = owner;
   }

   /**
    * Reset and player details are always offered. Kick and settings appear only when the room's
    * hostId equals myInfo.playerId.
    */
   public final void run() {
      Vector options = new Vector();
      options.addElement(new MenuItem(Strings.resetLabel(), new ToggleReadyAction()));
      options.addElement(new MenuItem(Strings.playerDetailLabel(), new PlayerDetailAction(this)));
      if(this.owner.room.hostId == TerrainMidlet.myInfo.playerId) {
         options.addElement(new MenuItem(Strings.kickLabel(), new KickAction()));
         options.addElement(new MenuItem(Strings.settingsLabel(), new SettingsAction()));
      }

      MainCanvas.slideMenu.layout(options, 0);
   }
}
