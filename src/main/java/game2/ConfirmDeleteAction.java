package game2;

import game.vellaRo.GameCanvas;

final class ConfirmDeleteAction implements Task {
    final MonsterTable owner;

    ConfirmDeleteAction(MonsterTable t) {
        this.owner = t;
    }

    public final void execute() {
        // Out-of-range selections do nothing. While cooldownTimer is positive only a message
        // shows. Otherwise a prompt naming the monster asks for confirmation.
        if (owner.selected >= 0 && owner.selected < owner.monsters.size()) {
            if (GameCanvas.cooldownTimer > 0) {
                GameCanvas.showMessage(Strings.cooldownMessage());
                return;
            }
            CaptionTable monster = (CaptionTable) owner.monsters.elementAt(owner.selected);
            GameCanvas.battle.openInput(
                    new StringBuffer().append(Strings.deletePrompt()).append(monster.name).append(":").toString(),
                    new NameSaveAction(this), new CancelCommand(), 0);
            GameCanvas.activeDialog = GameCanvas.battle;
        }
    }
}
