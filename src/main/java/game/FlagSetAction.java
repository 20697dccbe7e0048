/*
 * Sets the flagged field on the screen reached through the option handler's parent when ticked.
 */
package game;

final class FlagSetAction
    implements Tickable
{
    private OptionHandler owner;

    FlagSetAction(OptionHandler _owner)
    {
        owner = _owner;
    }

    public final void update()
    {
        owner.parent.screen.flagged = true;
    }
}
