package app;

import app.vellaRo.MainCanvas;

// Updatable: asks a yes/no question before running the follow-up action.
final class OpenOptionsAction implements Updatable2 {

   // Reference to main menu
   final RoomScreen owner;

   OpenOptionsAction(RoomScreen owner) {
      this.owner = owner;
   }

   public final void update() {
      // Nothing runs until the answer is yes. The follow-up receives this action.
      MainCanvas.showYesNo(StatLabels.yesNoPrompt(), new ConfirmOpenOptionsAction(this));
   }
}
