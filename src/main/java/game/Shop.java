/*
 * The selected row is kept in the shared static ConfigData.selected, not in this screen. Buy opens
 * the quantity step through ShopBuyAction. buy() then asks for confirmation, and BuyAction runs on
 * OK.
 */
package game;

import game.selnoVo.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The consumable shop: the catalogue of ConfigData, bought by quantity (QuantityBuyAction) after a
 * confirmation (BuyAction).
 */
public final class Shop extends UiRenderer {
    /**
     * Holds the shared RequestSender, taken when the shop is built.
     */
    public RequestSender purchase = RequestSender.getInstance();

    public Shop() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new BackHomeAction());
        this.centerCommand = new MenuItem(Strings.buyLabel(), new ShopBuyAction(this));
    }

    public final void buy() {
        ItemConfig item = ConfigData.current();
        // The total shown is quantity times unit price: 3 of an item priced 50 reads "150".
        GameCanvas.showConfirm(Strings.buyLabel() + " " + ConfigData.quantity + " " + item.name + ": " + ConfigData.quantity * item.price + Strings.currencyUnit() + "?", new BuyAction(this));
    }

    public final void handleInput() {
        // The count bounds the selection to the catalogue's current size.
        ConfigData.selected = listInput(ConfigData.selected, ConfigData.items.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[ConfigData.items.size()];
        for (int i = 0; i < rows.length; i++) {
            ItemConfig item = (ItemConfig) ConfigData.items.elementAt(i);
            // Each row shows name, price and, in brackets, maxUses.
            rows[i] = item.name + "  " + item.price + Strings.currencyUnit() + "  (" + item.maxUses + ")";
        }
        drawList(g, Strings.itemShopTitle(), rows, ConfigData.selected);
        super.paint(g);
    }
}
