package game.selnoVo;

import game.GameServices;
import game.Tickable;

/** Clear dialog then cleanup (only if UI enabled). */
final class ClearThenCleanup implements Tickable {
    /**
     * Cleanup, if run, sees no active dialog.
     */
    public void update(){ GameCanvas.activeDialog=null; if(GameCanvas.uiRenderer.enabled) GameServices.instance.cleanup(); }
}
