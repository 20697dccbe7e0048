/*
 * On each tick, copies this action's fixed level into the owner's outer count and then rebuilds
 * that menu.
 */
package game;

final class ChapterAction implements Tickable
{
	private ItemListAction owner;
	private final int level;

	ChapterAction(ItemListAction owner, int level)
	{
		this.owner = owner;
		this.level = level;
	}

	public final void update()
	{
		owner.outer.count=level;
		owner.outer.rebuildMenu();
	}
}
