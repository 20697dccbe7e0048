package app.game3;

final class CloseAction implements Action{
    /**
     * Refreshes the shared HomeScreen instance only and does not close it.
     */
    public final void perform(){
        HomeScreen.instance.refresh();
    }
}
