package game.selnoVo;

import game.HomeScreen;
import game.Tickable;

/** Clear dialog then cleanup (only if UI enabled). */
final class ClearThenCleanup implements Tickable {
    /**
     * Cleanup, if run, sees no active dialog.
     */
    public void update(){ GameCanvas.activeScreen=null; if(GameCanvas.renderer.flagged) HomeScreen.instance.cleanup(); }
}
