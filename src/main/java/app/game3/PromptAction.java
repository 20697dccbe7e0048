package app.game3;

import game.cytaTro.MainCanvas;

final class PromptAction implements Action {

   final RoomScreen owner;


   /**
    * Only the yes answer is given an action.
    */
   public final void perform() {
      MainCanvas.showYesNo(Strings.promptQuestion(), new PromptYesAction(this));
   }

   PromptAction(RoomScreen owner) {
      this.owner = owner;
   }
}
