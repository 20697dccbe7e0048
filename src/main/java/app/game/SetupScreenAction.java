/*
 * Stores graphicLevel under the "graphic" key and regenerates the terrain unless the level is 2.
 * It then puts the owner into mode 1, marks it dirty, drops its left command and sets title and
 * graphic commands.
 */
package app.game;

final class SetupScreenAction implements Action {

    final InputScreen owner;
    
    SetupScreenAction(InputScreen mh) {
        this.owner = mh;
    }
    
    public final void run() {
        GameUtil.saveByte("graphic", UpgradeScreen.graphicLevel);
        if (UpgradeScreen.graphicLevel != 2) {
            UpgradeScreen.terrain.regenerate();
        }
        this.owner.mode = 1;
        this.owner.dirty = true;
        this.owner.leftCommand = null;
        this.owner.centerCommand = new MenuItem(Strings.titleLabel(), new TitleAction(this));
        this.owner.rightCommand = new MenuItem(Strings.graphicLabel(), new GraphicAction(this));
    }
    
}
