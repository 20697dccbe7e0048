/*
 * Shuts the application down through TerrainMidlet.quit.
 */
package app.game2;

import app.cytaTro.TerrainMidlet;

final class QuitAction
implements Task {
    public final void run() {
        TerrainMidlet.quit();
    }
}
