/*
 * Single-method action hook; GameContinueAction implements update with its continue logic.
 */
package app;

public interface Updatable2 {
    void update();
}
