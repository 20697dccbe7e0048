package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.util.Vector;

final class OptionsMenuCommand implements Task {
   final RoomScreen difficulty;

   OptionsMenuCommand(RoomScreen difficulty) {
      this.difficulty = difficulty;
   }

   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(Strings.getResetLabel(), new ResetCommand()));
      items.addElement(new MenuItem(Strings.getStatsLabel(), new ChooseDifficultyAction(this)));
      // Equip and remove entries appear only when the shown player's ownerId is the local
      // playerId.
      if(difficulty.playerInfo.ownerId == TerrainMidlet.myInfo.playerId) {
         items.addElement(new MenuItem(Strings.getEquipLabel(), new ShowStatsCommand()));
         items.addElement(new MenuItem(Strings.getRemoveLabel(), new ShowRankingCommand()));
      }

      GameCanvas.slideMenu.init(items, 0);
   }
}
