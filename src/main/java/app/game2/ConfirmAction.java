/*
 * Confirms a prompt by marking the prompt's screen active, closing the open dialog, and then
 * running that screen's left command.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class ConfirmAction
implements Task {
    private ConfirmPrompt owner;

    ConfirmAction(ConfirmPrompt screen) {
        this.owner = screen;
    }

    public final void run() {
        this.owner.screen.active = true;
        GameCanvas.closeDialog();
        this.owner.screen.leftCommand.action.run();
    }
}
