/*
 * Consumes one pending skip on the ConfigStore. Only when no skip is set does it mark pending.
 */
package app;

final class TouchAction implements Updatable2 {
    private ConfigStore owner;

    TouchAction(ConfigStore owner) {
        this.owner = owner;
    }

    public final void update() {
        if(owner.skipNext) {
            owner.skipNext = false;
        } else {
            owner.pending = true;
        }

    }
}
