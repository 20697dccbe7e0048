/*
 * Ends the game through TerrainMidlet.exitGame when run.
 */
package game2;

import game.vellaRo.TerrainMidlet;

final class ExitCommand implements Task {
   public final void execute() {
      TerrainMidlet.exitGame();
   }
}
