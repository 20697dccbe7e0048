package app;

final class RefreshMapAction implements Updatable2 {

   RefreshMapAction() {
   }

   /**
    * The battle's leave command: the scene's refresh goes home.
    */
   public final void update() {
      BattleScene.instance.refresh();
   }

}
