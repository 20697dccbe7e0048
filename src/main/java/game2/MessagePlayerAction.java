package game2;

import game.vellaRo.GameCanvas;

final class MessagePlayerAction implements Task {
    final PlayerList owner;

    MessagePlayerAction(PlayerList t) {
        this.owner = t;
    }

    public final void execute() {
        // Out-of-range selections do nothing. While cooldownTimer is positive only a message
        // shows. Otherwise a prompt naming the player asks for the message.
        if (owner.selected >= 0 && owner.selected < owner.players.size()) {
            if (GameCanvas.cooldownTimer > 0) {
                GameCanvas.showMessage(Strings.cooldownMessage());
                return;
            }
            Player player = (Player) owner.players.elementAt(owner.selected);
            GameCanvas.inputDialog.openInput(
                    new StringBuffer().append(Strings.messagePrompt()).append(player.name).append(":").toString(),
                    new SendMessageAction(this), new CancelCommand(), 0);
            GameCanvas.activeDialog = GameCanvas.inputDialog;
        }
    }
}
