/*
 * Asks the platform to dial the start screen's phone number as a tel: URI when ticked.
 */
package game;

import game.selnoVo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class DialPhoneAction
    implements Tickable
{
    private ActionMenuBuilder owner;

    DialPhoneAction(ActionMenuBuilder _owner)
    {
        owner = _owner;
    }

    public final void update()
    {
        // An empty number skips the request. If the platform has no handler for tel:, the
        // ConnectionNotFoundException is swallowed and nothing happens.
        if (!owner.owner.phoneNumber.equals(""))
            try
            {
                //전화 걸기
                TerrainMidlet.instance.platformRequest((new StringBuffer("tel:")).append(owner.owner.phoneNumber).toString());
            }
            catch (ConnectionNotFoundException e) { }
    }
}
