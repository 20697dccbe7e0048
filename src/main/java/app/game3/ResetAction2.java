package app.game3;

import game.cytaTro.MainCanvas;

final class ResetAction2 implements Action {

   /**
    * Resets player state first, then shows a cancelable message.
    */
   public final void perform() {
      RequestSender.getInstance().requestOpen();
      MainCanvas.showCancelable(Strings.resetMessage());
   }
}
