/*
 * Runs the consumable shop over the shared ItemCatalog. Its selection lives in the static
 * ItemCatalog.selected, so it survives reopening the panel. The middle key runs this object's own
 * run, which opens the quantity step only when the catalogue has items. buy then builds the
 * confirmation from ItemCatalog.buyQuantity and the current item, and BuyConsumableAction acts on
 * the answer.
 */
package app.game2;

import app.cytaTro.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The consumable shop: the catalogue of ItemCatalog, bought by quantity (QuantityBuyAction) after
 * a confirmation (BuyConsumableAction).
 */
public final class ShopPanel extends Dialog implements Task {
    public RequestSender store = RequestSender.instance();

    public ShopPanel() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ReloadCommand());
        this.middleCommand = new MenuItem(Strings.buyLabel(), this);
    }

    // Buy: the quantity first.
    public final void run() {
        // With an empty catalogue the key does nothing, so ItemCatalog.current is never reached
        // without an item.
        if (ItemCatalog.items.size() > 0) QuantityBuyAction.show(this);
    }

    public final void buy() {
        ItemInfo item = ItemCatalog.current();
        // The total is quantity times unit price, for example 3 at 50 gives 150 followed by the
        // currency suffix.
        GameCanvas.showConfirmDialog(Strings.buyLabel() + " " + ItemCatalog.buyQuantity + " " + item.name + ": " + ItemCatalog.buyQuantity * item.price + Strings.currencySuffix() + "?", new BuyConsumableAction(this));
    }

    public final void handleInput() {
        ItemCatalog.selected = listInput(ItemCatalog.selected, ItemCatalog.items.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[ItemCatalog.items.size()];
        for (int i = 0; i < rows.length; i++) {
            ItemInfo item = (ItemInfo) ItemCatalog.items.elementAt(i);
            // Each row shows name, unit price and, in parentheses, how many the player already
            // owns.
            rows[i] = item.name + "  " + item.price + Strings.currencySuffix() + "  (" + item.owned + ")";
        }
        drawList(g, Strings.itemShopTitle(), rows, ItemCatalog.selected);
        super.paint(g);
    }
}
