package app.game3;

import game.cytaTro.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The consumable shop: the catalogue of Shop, bought by quantity (BuyQuantityAction), which runs
 * this again while confirming to ask before the purchase (PurchaseAction).
 */
public final class ConsumableShop extends Menu implements Action {
    public RequestSender sender = RequestSender.getInstance();

    public ConsumableShop() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new CloseAction());
        this.centerCommand = new MenuItem(Strings.buyLabel(), this);
    }

    // Buy: the quantity first, then, while confirming, the question.
    public final void perform() {
        if (this.sender.confirming) {
            Consumable item = Shop.getSelectedItem();
            MainCanvas.showYesNo(Strings.buyLabel() + " " + Shop.quantity + " " + item.name + ": " + Shop.quantity * item.price + Strings.goldUnit() + "?", new PurchaseAction(this));
        } else if (Shop.items.size() > 0) {
            BuyQuantityAction.promptPurchase(this);
        }
    }

    public final void onKey() {
        Shop.selected = listInput(Shop.selected, Shop.items.size());
        super.onKey();
    }

    public final void onPaint(Graphics g) {
        String[] rows = new String[Shop.items.size()];
        for (int i = 0; i < rows.length; i++) {
            Consumable item = (Consumable) Shop.items.elementAt(i);
            rows[i] = item.name + "  " + item.price + Strings.goldUnit() + "  (" + item.owned + ")";
        }
        drawList(g, Strings.itemShopTitle(), rows, Shop.selected);
        super.onPaint(g);
    }
}
