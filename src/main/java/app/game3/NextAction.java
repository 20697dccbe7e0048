/*
 * Resumes the room screen when it is visible, otherwise the home screen.
 */
package app.game3;

final class NextAction implements Action {

   public final void perform() {
      if(!RoomScreen.visible) {
         HomeScreen.instance.onResume();
      } else {
         RoomScreen.instance.onResume();
      }
   }
}
