/*
 * Opens the slide menu with a 1000-unit and a single-unit buy entry; each entry's task is given
 * this action, whose owner field keeps the InfoDialog.
 */
package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

final class MenuAction implements Task {
    final InfoDialog owner;

    MenuAction(InfoDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void execute() {
        Vector options = new Vector();
        options.addElement(new MenuItem("1000 " + Strings.thousandUnit(), new BulkBuyAction(this)));
        options.addElement(new MenuItem("1 " + Strings.singleUnit(), new SingleBuyAction(this)));
        GameCanvas.slideMenu.init(options, 0);
    }
}
