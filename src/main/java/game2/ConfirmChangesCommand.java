/*
 * Sends the values edited in Assets, marks them as awaiting an answer, returns to the parent scene
 * and shows the done text.
 */
package game2;

import game.vellaRo.GameCanvas;

// Saves the changed room settings, then leaves.
final class ConfirmChangesCommand implements Task {
    private final SaveCheckCommand owner;

    ConfirmChangesCommand(SaveCheckCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        Assets screen = this.owner.form;
        screen.active = true;
        NetClient.getInstance().sendRequest((byte) 3, (byte) -1, null, screen.values);
        screen.close();
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
