package app.game3;

final class CloseAction implements Action{
    /**
     * Refreshes the shared Dialog instance only and does not close it.
     */
    public final void perform(){
        Dialog.instance.refresh();
    }
}
