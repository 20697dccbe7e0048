package game;

final class ContinueAction implements Tickable
{
	private GiftBoxScreen giftBox;

	ContinueAction(GiftBoxScreen giftBox)
	{
		this.giftBox = giftBox;
	}

	/**
	 * An active gift box goes back from its own screen, or the menu's if it has none. An inactive
	 * one navigates with -2.
	 */
	public final void update()
	{
		if(giftBox.active)
		{
			if(giftBox.screen != null)
			{
				giftBox.screen.onEnter();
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
