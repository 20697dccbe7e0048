/*
 * Callback that opens ScreenPrompt for the owning registry with argument 1.
 */
package app;

final class ShowPanelAction implements Updatable2 {

   private ScreenRegistry owner;

   ShowPanelAction(ScreenRegistry owner) {
      this.owner = owner;
   }

   public final void update() {
      ScreenPrompt.show(owner, 1);
   }

}
