/*
 * When run, sets the dirty flag on the screen reached through the given CopyAction's owner.
 */
package app.game;

final class MarkDirtyAction implements Action {
   private CopyAction target;

   MarkDirtyAction(CopyAction target) {
      this.target = target;
   }

   public final void run() {
      this.target.owner.screen.dirty = true;
   }
}
