/*
 * Back action for the equip screen: the first press closes an open quantity dialog, and otherwise
 * it deactivates the shared Assets instance and shows the session.
 */
package game2;

final class CancelBattleCommand implements Task {
    private EquipScreen battle;

    CancelBattleCommand(EquipScreen battle) {
        this.battle = battle;
    }

    public final void execute() {
        if (!this.battle.quantityDialogOpen) {
            Assets.instance.active = false;
            Assets.instance.show(Session.instance);
            return;
        }
        this.battle.quantityDialogOpen = false;
    }
}
