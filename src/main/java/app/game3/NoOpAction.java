/*
 * Implements Action with an empty perform, so running it changes nothing.
 */
package app.game3;

final class NoOpAction implements Action {
    public final void perform() {
        // intentionally empty
    }
}
