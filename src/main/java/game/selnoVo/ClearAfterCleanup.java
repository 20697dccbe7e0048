package game.selnoVo;

import game.HomeScreen;
import game.Tickable;

/** Cleanup (only if UI enabled) then clear dialog. */
final class ClearAfterCleanup implements Tickable {
    /**
     * Cleanup still sees the active dialog; it is cleared afterwards.
     */
    public void update(){ if(GameCanvas.renderer.flagged) HomeScreen.instance.cleanup(); GameCanvas.activeScreen=null; }
}
