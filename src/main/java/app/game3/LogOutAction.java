package app.game3;

import game.cytaTro.MainCanvas;

// Logs out and closes the open dialog.
final class LogOutAction implements Action {
    private HomeScreen owner;

    LogOutAction(HomeScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        // The owner reloads first, then the active dialog closes.
        this.owner.logOut();
        MainCanvas.closeDialog();
    }
}
