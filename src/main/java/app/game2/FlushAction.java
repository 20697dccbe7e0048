package app.game2;

final class FlushAction implements Task
{ private AreaListScreen menu;
  FlushAction(AreaListScreen item) {this.menu = item; }
   /**
    * Reloads the area list screen this action was created for.
    */
   public final void run(){this.menu.reload();}
        
}
