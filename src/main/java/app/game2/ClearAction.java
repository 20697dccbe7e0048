package app.game2;

import app.cytaTro.GameCanvas;

/**
 * Clears the main scene before it shows the store.
 */
final class ClearAction implements Task{public final void run(){GameCanvas.mainScene=null;Store.instance.show();}
}
