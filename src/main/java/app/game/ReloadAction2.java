package app.game;

final class ReloadAction2 implements Action {
    ReloadAction2() {
    }

   public final void run() {
      BattleState.controller.reload();
   }
}
