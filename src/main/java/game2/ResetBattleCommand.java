/*
 * Sends request 1 with -1 through NetClient, resets the equip screen's item states and clears the
 * canvas dialog.
 */
package game2;

import game.vellaRo.GameCanvas;

final class ResetBattleCommand implements Task {
    private EquipScreen battle;

    ResetBattleCommand(EquipScreen battle) {
        this.battle = battle;
    }

    public final void execute() {
        NetClient.getInstance().sendRequest((byte) 1, (byte) -1, null, null);
        battle.resetItemStates();
        GameCanvas.clearDialog();
    }
}
