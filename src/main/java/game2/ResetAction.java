package game2;

import game.vellaRo.GameCanvas;

final class ResetAction implements Task {
    private SaveMenu owner;

    ResetAction(SaveMenu menu) {
        this.owner = menu;
    }

    /**
     * Switches to mode 1: clears and enables the code field, disables the name field and makes the
     * code submit the right command.
     */
    public final void execute() {
        GameCanvas.clearDialog();
        owner.state.mode = 1;
        owner.state.codeInput.setText("");
        owner.state.nameInput.enabled = false;
        owner.state.codeInput.enabled = true;
        ((BaseScreen) owner.state).rightCommand = owner.state.codeInput.submitCommand;
    }
}
