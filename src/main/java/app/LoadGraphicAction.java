/*
 * Saves the chosen graphic level and refreshes the tiles unless the level is 2. It then switches
 * the StartScreen to mode 1, with reload and load menu items whose actions point back at this
 * action.
 */
package app;

final class LoadGraphicAction implements Updatable2 {
    final StartScreen owner;

    LoadGraphicAction(StartScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        MathUtil.saveByte("graphic", ScreenRegistry.graphicLevel);
        if(ScreenRegistry.graphicLevel != 2) {
            ScreenRegistry.tiles.refresh();
        }

        owner.mode = 1;
        owner.dirty = true;
        owner.menuLeft = null;
        owner.menuItem = new MenuItem(StatLabels.reloadLabel(), new ReloadAction(this));
        ((Dialog)owner).cancelItem = new MenuItem(StatLabels.loadLabel(), new LoadAction(this));
    }
}
