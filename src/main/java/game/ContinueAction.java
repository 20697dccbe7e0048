package game;

final class ContinueAction implements Tickable
{
	private GiftBoxScreen session;

	ContinueAction(GiftBoxScreen session)
	{
		this.session = session;
	}

	/**
	 * An active session goes back from its own screen, or the menu's if it has none. An inactive
	 * one navigates with -2.
	 */
	public final void update()
	{
		if(session.active)
		{
			if(((UiRenderer)session).screen != null)
			{
				((UiRenderer)session).screen.onEnter();
			}
			else
			{
				AreaListScreen.instance.onEnter();
			}
		}
		else
		{
			RequestSender.getInstance().openScreen((byte) -2);
		}
	}
}
