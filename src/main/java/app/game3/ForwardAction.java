package app.game3;

final class ForwardAction implements Action {

   /**
    * Goes back by resuming the navigator's previous screen.
    */
   public final void perform() {
      HelpScreen.instance.previous.onResume();
   }
}
