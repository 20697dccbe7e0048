package game.selnoVo;

import game.HomeScreen;
import game.Tickable;

/** Clears the active dialog, runs cleanup when the UI is enabled, then runs the next action. */
final class ClearCleanupDelegate implements Tickable {
    private final Tickable next;
    ClearCleanupDelegate(Tickable next){this.next=next;}
    /**
     * Cleanup runs after clearing; next runs whether or not cleanup did.
     */
    public void update(){ GameCanvas.activeScreen=null; if(GameCanvas.renderer.flagged) HomeScreen.instance.cleanup(); next.update(); }
}
