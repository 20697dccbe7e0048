/*
 * Reloads the shared GameMenu; GameMenu.instance must be set before this runs.
 */
package app.game;

final class ReloadAction implements Action {

    public final void run() {
        GameMenu.instance.reload();
    }

}
