package game;

final class PlayerSelectAction
    implements Tickable
{

    public final void update()
    {
        // ScreenMode.active decides which screen is entered.
        if (!ScreenMode.active)
            GameServices.instance.onEnter();
        else
            ScreenMode.instance.onEnter();
    }
}
