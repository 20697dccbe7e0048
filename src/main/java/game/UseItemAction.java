package game;

import game.selnoVo.GameCanvas;

final class UseItemAction implements Tickable
{
	private AreaListScreen owner;

	UseItemAction(AreaListScreen owner)
	{
		this.owner = owner;
	}

	/**
	 * An entry with typeId -1 does nothing. Otherwise it is chosen, the room list returns to its
	 * start, and its icon becomes selected.
	 */
	public final void update()
	{
		AreaListScreen screen;
		byte typeId;
		if((typeId = ((AreaEntry)(screen = this.owner).entries.elementAt(screen.selectedIndex)).typeId) == -1)
			return;
		RequestSender.getInstance().chooseArea(typeId);
		GameCanvas.showCancelable(Strings.sentWaitMessage());
		RoomListScreen.scrollOffset = RoomListScreen.scrollTarget = RoomListScreen.selected = 0;
		BattleScreen.selectedIcon = ((AreaEntry)screen.entries.elementAt(screen.selectedIndex)).icon;
	}
}
