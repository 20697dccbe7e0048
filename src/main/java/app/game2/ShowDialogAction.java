/*
 * Opens a confirm dialog with the confirm message. Confirming runs PromptConfirmAction, which gets
 * this task and through it the room screen.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ShowDialogAction
implements Task {
    final RoomScreen owner;

    ShowDialogAction(RoomScreen screen) {
        this.owner = screen;
    }

    public final void run() {
        GameCanvas.showConfirmDialog(Strings.confirmMessage(), new PromptConfirmAction(this));
    }
}
