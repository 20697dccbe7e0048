/*
 * Command that pairs a label with the action run when it is chosen.
 */
package app;

public final class MenuItem {

   public String label;
   public Updatable2 action;

   public MenuItem(String label, Updatable2 action) {
      this.label = label;
      this.action = action;
   }

}
