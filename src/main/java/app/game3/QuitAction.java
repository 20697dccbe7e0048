/*
 * Quits the application through TerrainMidlet.quit when performed.
 */
package app.game3;

import game.cytaTro.TerrainMidlet;

final class QuitAction implements Action {

   public final void perform() {
      TerrainMidlet.quit();
   }
}
