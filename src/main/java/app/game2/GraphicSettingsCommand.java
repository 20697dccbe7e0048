/*
 * Saves Assets.graphicLevel under the key "graphic" and rebuilds the tile map unless the level is
 * 2. It then moves the LoginScreen to stage 1, modal, with begin and options commands.
 */
package app.game2;

final class GraphicSettingsCommand implements Task {
   final LoginScreen owner;

   GraphicSettingsCommand(LoginScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      MathUtil.saveByte("graphic", Assets.graphicLevel);
      if(Assets.graphicLevel != 2) {
         Assets.tileMap.rebuild();
      }

      this.owner.stage = 1;
      this.owner.modal = true;
      this.owner.leftCommand = null;
      this.owner.middleCommand = new MenuItem(Strings.beginLabel(), new ShowLoginFormCommand(this));
      this.owner.rightCommand = new MenuItem(Strings.graphicsLowLabel(), new ShowOptionsCommand(this));
   }
}
