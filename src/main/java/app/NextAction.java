package app;

// Updatable: resumes the current screen held by the guide.
final class NextAction implements Updatable2 {

   NextAction() {
   }

   public final void update() {
      // Resumes whatever screen current holds at call time, which must be non-null.
      GuideScreen.instance.current.onResume();
   }
}
