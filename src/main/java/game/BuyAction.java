/*
 * On each tick, buys ConfigData's current item through the shop's purchase object, in the amount
 * held in ConfigData.quantity.
 */
package game;

final class BuyAction implements Tickable
{
	private Shop shop;

	BuyAction(Shop shop)
	{
		this.shop = shop;
	}

	public final void update()
	{
		shop.purchase.buy((byte)0, ConfigData.current().id, (byte)ConfigData.quantity);
	}
}
