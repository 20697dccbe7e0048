/*
 * Builds one menu entry per guide page, labelled with a 1-based page number and bound to
 * SetIndexAction with the 0-based index, then lays them out in the slide menu.
 */
package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

final class PageMenuAction implements Action {
   final GuideScreen owner;

   PageMenuAction(GuideScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      Vector entries = new Vector();
      for (int i = 0; i < owner.pages.size(); i++) {
         entries.addElement(new MenuItem(new StringBuffer().append(Strings.pageLabel()).append(" ").append(i + 1).toString(), new SetIndexAction(this, i)));
      }

      MainCanvas.slideMenu.layout(entries, 0);
   }
}
