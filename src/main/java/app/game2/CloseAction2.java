/*
 * Task whose only effect is closing the current dialog.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class CloseAction2 implements Task{public final void run(){GameCanvas.closeDialog();}
        
    
}
