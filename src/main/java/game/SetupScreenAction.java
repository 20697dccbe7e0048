/*
 * Saves the chosen graphics level, refreshes the item table unless the level is 2, and puts the
 * start screen into mode 1 with the title and graphic commands on the centre and right keys.
 */
package game;

final class SetupScreenAction implements Tickable {

    final StartScreen owner;
    
    SetupScreenAction(StartScreen owner) {
        this.owner = owner;
    }
    
    public final void update() {
        MathUtil.saveByte("graphic", UpgradeScreen.graphicLevel);
        if (UpgradeScreen.graphicLevel != 2) {
            UpgradeScreen.itemTable.refresh();
        }
        this.owner.mode = 1;
        this.owner.flagged = true;
        this.owner.leftCommand = null;
        this.owner.centerCommand = new MenuItem(Strings.titleLabel(), new TitleAction(this));
        this.owner.rightCommand = new MenuItem(Strings.graphicLabel(), new GraphicAction(this));
    }
    
}
