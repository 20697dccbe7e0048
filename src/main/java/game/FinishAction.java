package game;

final class FinishAction
    implements Tickable
{

    public final void update()
    {
        // Re-enters the screen held by GuideScreen.instance.
        GuideScreen.instance.screen.onEnter();
    }
}
