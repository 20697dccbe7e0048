package game.selnoVo;

import game.GameServices;
import game.Tickable;

/** Cleanup (only if UI enabled) then clear dialog. */
final class ClearAfterCleanup implements Tickable {
    /**
     * Cleanup still sees the active dialog; it is cleared afterwards.
     */
    public void update(){ if(GameCanvas.uiRenderer.enabled) GameServices.instance.cleanup(); GameCanvas.activeDialog=null; }
}
