/*
 * Sets the owning gear shop screen's enabled field to true when ticked.
 */
package game;

final class SetFlagAction
    implements Tickable
{
    private GearShopScreen owner;

    SetFlagAction(GearShopScreen _owner)
    {
        owner = _owner;
    }

    public final void update()
    {
        owner.enabled = true;
    }
}
