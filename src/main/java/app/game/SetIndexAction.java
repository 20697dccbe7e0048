/*
 * Sets the owning menu's repeatCount to this action's fixed index and rebuilds that menu.
 */
package app.game;

final class SetIndexAction implements Action {
    private PageMenuAction target;
    private final int index;

    SetIndexAction(PageMenuAction target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        this.target.owner.repeatCount = this.index;
        this.target.owner.rebuildMenu();
    }
}
