package app.game3;

final class RefreshGuideAction implements Action {

   /**
    * Resumes the guide's previous screen, the guide itself unless set otherwise, which rebuilds
    * its pages.
    */
   public final void perform() {
      HelpScreen.instance.previous.onResume();
   }
}
