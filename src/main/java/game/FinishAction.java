package game;

final class FinishAction
    implements Tickable
{

    public final void update()
    {
        // Re-enters the screen held by Inventory.instance.
        Inventory.instance.screen.onEnter();
    }
}
