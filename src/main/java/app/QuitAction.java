/*
 * Exits the application through TerrainMidlet.exit when run.
 */
package app;

import app.vellaRo.TerrainMidlet;

// Updatable: exits the application.
final class QuitAction implements Updatable2 {

   QuitAction() {
   }

   public final void update() {
      TerrainMidlet.exit();
   }
}
