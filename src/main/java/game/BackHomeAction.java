/*
 * Runs cleanup on the shared HomeScreen instance.
 */
package game;

final class BackHomeAction implements Tickable{
    public final void update() {
        HomeScreen.instance.cleanup();
    }
}
