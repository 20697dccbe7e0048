package game;

final class PlayerSelectAction
    implements Tickable
{

    public final void update()
    {
        // RoomScreen.active decides which screen is entered.
        if (!RoomScreen.active)
            HomeScreen.instance.onEnter();
        else
            RoomScreen.instance.onEnter();
    }
}
