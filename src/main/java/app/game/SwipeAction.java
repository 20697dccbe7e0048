/*
 * Sets the cart's swipePending, unless ignoreTap is set, in which case that flag is cleared and
 * this run does nothing.
 */
package app.game;

final class SwipeAction implements Action {

    private Cart target;	

    SwipeAction(Cart c) {
        this.target = c;
    }

    public final void run() {
        if (this.target.ignoreTap) {
            this.target.ignoreTap = false;
            return;
        }
        this.target.swipePending = true;
    }

}
