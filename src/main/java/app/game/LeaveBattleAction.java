/*
 * Leaving the battle is handed over to reload on BattleState.controller.
 */
package app.game;

final class LeaveBattleAction implements Action {
   LeaveBattleAction() {
   }

   public final void run() {
      BattleState.controller.reload();
   }
}
