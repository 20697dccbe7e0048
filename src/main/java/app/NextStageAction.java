package app;

import app.vellaRo.MainCanvas;

final class NextStageAction implements Updatable2 {
   private Chapter profile;

   NextStageAction(Chapter profile) {
      this.profile = profile;
   }

   public final void update() {
      // Requests the following stage. The byte cast turns stage 127 into -128.
      RequestSender.getInstance().upgrade((byte)(this.profile.data.stage + 1));
      MainCanvas.showInfo(StatLabels.stageChangedMessage());
   }
}
