package app.game2;

import app.cytaTro.GameCanvas;

public final class RedrawTask implements Task
{

    public RedrawTask()
    {
    }

    /**
     * It only closes the current dialog.
     */
    public void run()
    {
        
                GameCanvas.closeDialog();
           
    }
}
