/*
 * Leaves the current battle through the battle screen's leave method.
 */
package game2;

final class LeaveBattleCommand implements Task {
    public final void execute() {
        BattleScreen.instance.leave();
    }
}
