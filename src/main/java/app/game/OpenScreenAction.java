package app.game;

final class OpenScreenAction implements Action {
    private Display2 owner;

   OpenScreenAction(Display2 owner) {
      this.owner = owner;
   }

   public final void run() {
      Navigator.show(owner, 1);
   }
}
