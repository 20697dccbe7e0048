/*
 * Refreshes the owning input screen when run.
 */
package app.game;

final class UpdateAction implements Action {

    private InputScreen owner;
    
    UpdateAction(InputScreen mh) {
        this.owner = mh;
    }
    
    public final void run() {
        this.owner.refresh();
    }
    
}
