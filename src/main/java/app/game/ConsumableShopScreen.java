/*
 * Lists Cart's catalogue with each item's price and limit. The screen is its own center action:
 * run opens the quantity step only when the catalogue has entries. confirm then asks about the
 * total before BuyConsumableAction sends the purchase.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

/**
 * The consumable shop: the catalogue of Cart, bought by quantity (BuyQuantityAction) after a
 * confirmation (BuyConsumableAction).
 */
public final class ConsumableShopScreen extends Scene implements Action {
    public RequestSender shop = RequestSender.getInstance();

    public ConsumableShopScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadAction());
        this.centerCommand = new MenuItem(Strings.buyLabel(), this);
    }

    // Buy: the quantity first.
    public final void run() {
        if (Cart.items.size() > 0) BuyQuantityAction.open(this);
    }

    public final void confirm() {
        ItemType item = Cart.current();
        // The total is the quantity times the price; for example, 3 items at 50 gives 150.
        app.selnoVo.MainCanvas.showConfirmDialog(Strings.buyLabel() + " " + Cart.quantity + " " + item.name + ": " + Cart.quantity * item.price + Strings.currencyUnit() + "?", new BuyConsumableAction(this));
    }

    public final void processInput() {
        // The selection is kept in Cart.selected, the same index Cart.current() reads.
        Cart.selected = listInput(Cart.selected, Cart.items.size());
        super.processInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[Cart.items.size()];
        for (int i = 0; i < rows.length; i++) {
            ItemType item = (ItemType) Cart.items.elementAt(i);
            // The figure in parentheses is the item's maxCount.
            rows[i] = item.name + "  " + item.price + Strings.currencyUnit() + "  (" + item.maxCount + ")";
        }
        drawList(g, Strings.itemShopTitle(), rows, Cart.selected);
        super.paint(g);
    }
}
