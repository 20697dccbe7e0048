package game;

final class SaveAction implements Tickable
{
	private MenuScreen store;

	SaveAction(MenuScreen store)
	{
		this.store = store;
	}

	/**
	 * Calls the static save; the stored screen is not used.
	 */
	public final void update()
	{
		MenuScreen.save();
	}
}
