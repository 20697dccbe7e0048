package app.game2;

import app.cytaTro.GameCanvas;

public final class RedrawAction implements Task
{
    /**
     * Cancel handler for the quantity prompts. It only closes the dialog.
     */
    public void run()
    {
        GameCanvas.closeDialog();
    }
}
