/*
 * Saves the current graphic level, reloads the map unless that level is 2, then switches the
 * registration form to mode 1 with a dialog offering graphics off and on.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class ShowGraphicAction implements Action{
    final RegisterForm owner;

    ShowGraphicAction(RegisterForm owner){
        this.owner = owner;
    }

    public final void perform(){
        MathUtil.saveByte("graphic", Game.graphicLevel);
        if(Game.graphicLevel != 2){
            Game.map.reload();
        }

        this.owner.mode = 1;
        this.owner.dialogVisible = true;
        ((Menu)this.owner).leftCommand = null;
        // Both new commands get this action as their owner.
        this.owner.centerCommand = new MenuItem(Strings.graphicsOffText(), new GraphicOffAction(this));
        ((Menu)this.owner).rightCommand = new MenuItem(Strings.graphicsOnText(), new GraphicOnAction(this));
    }
}
