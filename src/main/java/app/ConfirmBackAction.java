package app;

// Updatable: resumes the battle screen or the other screen, depending on the battle state.
final class ConfirmBackAction implements Updatable2 {

   ConfirmBackAction() {
   }

   public final void update() {
      // The screen to resume is chosen from RoomScreen.inRoom at call time.
      if(!RoomScreen.inRoom) {
         HomeScreen.instance.onResume();
      } else {
         RoomScreen.instance.onResume();
      }

   }
}
