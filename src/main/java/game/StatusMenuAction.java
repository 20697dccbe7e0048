/*
 * Builds the status menu for a room screen and lays it out anchored left: ready and detail first,
 * then host-only entries.
 */
package game;

import game.selnoVo.TerrainMidlet;

import java.util.Vector;

import game.selnoVo.GameCanvas;

final class StatusMenuAction
    implements Tickable
{
    final RoomScreen owner;

    StatusMenuAction(RoomScreen _owner)
    {
        owner = _owner;
    }

    public final void update()
    {
        Vector vec = new Vector();
        vec.addElement(new MenuItem(Strings.readyCommandLabel(), new ReadyAction()));
        vec.addElement(new MenuItem(Strings.detailLabel(), new StatusDetailAction(this)));
        // Kick and room settings are added only when the room host's id equals the local player's
        // id; other players see two entries.
        if (owner.host.id == TerrainMidlet.myInfo.playerId)
        {
            vec.addElement(new MenuItem(Strings.kickLabel(), new AskKickAction()));
            vec.addElement(new MenuItem(Strings.roomSettingsLabel(), new OpenRoomSettingsAction()));
        }

        GameCanvas.menuLayout.layout(vec, 0);
    }
}
