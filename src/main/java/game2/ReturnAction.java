/*
 * Runs a return action: it sends request code 1 if a request is pending, otherwise it opens a
 * confirmation dialog chosen by the selected entry's type.
 */
package game2;

import game.vellaRo.GameCanvas;

final class ReturnAction implements Task {
    public final void execute() {
        if (GameScreen.pendingRequest) {
            NetClient.getInstance().sendRequest((byte)1);
            // Clearing the flag makes the next execution show the confirmation dialog instead of
            // sending again.
            GameScreen.pendingRequest = false;
        } else {
            if (EntryTable.entries[GameScreen.selectedEntry].type == 5) {
                GameCanvas.showConfirmDialog(Strings.specialConfirmText(), new SpecialConfirmHandler());
            } else {
                GameCanvas.showConfirmDialog(Strings.defaultConfirmText(), new DefaultConfirmHandler());
            }
        }
    }
}
