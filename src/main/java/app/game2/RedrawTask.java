package app.game2;

import app.cytaTro.GameCanvas;

public final class RedrawTask implements Item
{

    public RedrawTask()
    {
    }

    /**
     * Does no recomputing here. It only closes the current dialog.
     */
    public void recomputeTotals()
    {
        
                GameCanvas.closeDialog();
           
    }
}
