/*
 * Lists the ConfigStore catalogue with name, price and limit, keeps the selection in the shared
 * ConfigStore.selected, and on the centre key lets ShopBuyAction ask for a quantity. refresh then
 * shows a yes/no question whose answer runs PurchaseAction.
 */
package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The consumable shop: the catalogue of ConfigStore, bought by quantity (BuyQuantityPrompt) after
 * a confirmation (PurchaseAction).
 */
public final class Shop extends Dialog {
    public RequestSender service = RequestSender.getInstance();

    public Shop() {
        this.menuLeft = new MenuItem(StatLabels.backLabel(), new ClosePopupAction());
        this.menuItem = new MenuItem(StatLabels.shopBuyLabel(), new ShopBuyAction(this));
    }

    public final void refresh() {
        ItemSpec item = ConfigStore.currentItem();
        // The total is quantity times unit price: 3 of an item priced 50 asks "Mua 3 name: 150
        // vàng?".
        MainCanvas.showYesNo(StatLabels.shopBuyLabel() + " " + ConfigStore.quantity + " " + item.name + ": " + ConfigStore.quantity * item.price + StatLabels.currencyUnit() + "?", new PurchaseAction(this));
    }

    public final void handleInput() {
        // The selection is static, so it survives closing and reopening the shop.
        ConfigStore.selected = listInput(ConfigStore.selected, ConfigStore.specs.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        String[] rows = new String[ConfigStore.specs.size()];
        for (int i = 0; i < rows.length; i++) {
            ItemSpec item = (ItemSpec) ConfigStore.specs.elementAt(i);
            rows[i] = item.name + "  " + item.price + StatLabels.currencyUnit() + "  (" + item.limit + ")";
        }
        drawList(g, StatLabels.itemShopTitle(), rows, ConfigStore.selected);
        super.paint(g);
    }
}
