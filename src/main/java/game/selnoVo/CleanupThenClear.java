package game.selnoVo;

import game.HomeScreen;
import game.Tickable;

/** Runs cleanup when the UI is enabled, then clears the active dialog. */
final class CleanupThenClear implements Tickable {
    /**
     * The dialog is cleared even when cleanup is skipped.
     */
    public void update(){ if(GameCanvas.renderer.flagged) HomeScreen.instance.cleanup(); GameCanvas.activeScreen=null; }
}
