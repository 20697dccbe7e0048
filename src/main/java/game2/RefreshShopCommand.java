/*
 * Only sets the shop screen's refreshRequested flag; no refresh is done here.
 */
package game2;

final class RefreshShopCommand implements Task {

    private ShopScreen screen;

    RefreshShopCommand(ShopScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        this.screen.refreshRequested = true;
    }
}
