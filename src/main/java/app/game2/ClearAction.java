package app.game2;

import app.cytaTro.GameCanvas;

/**
 * Clears the main scene before it shows the home screen.
 */
final class ClearAction implements Task{public final void run(){GameCanvas.mainScene=null;HomeScreen.instance.show();}
}
