/*
 * Calls the static AreaListScreen.save; update never reads the stored screen.
 */
package game;

final class SaveAction implements Tickable
{
	private AreaListScreen store;

	SaveAction(AreaListScreen store)
	{
		this.store = store;
	}

	public final void update()
	{
		AreaListScreen.save();
	}
}
