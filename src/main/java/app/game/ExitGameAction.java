/*
 * When run, ends the application through TerrainMidlet.exit.
 */
package app.game;

import app.selnoVo.TerrainMidlet;

final class ExitGameAction implements Action {
   public final void run() {
      TerrainMidlet.exit();
   }
}
