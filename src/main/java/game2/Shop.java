/*
 * Lists the consumables in ItemTable with name, price and owned count. The Buy command does
 * nothing on an empty list and otherwise opens BuyQuantityAction; purchase asks for confirmation
 * of the total from ItemTable.quantity, with SendAction as the OK task.
 */
package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The consumable shop: the catalogue of ItemTable, bought by quantity (BuyQuantityAction) after a
 * confirmation (SendAction).
 */
public final class Shop extends BaseScreen implements Task {
    public NetClient client = NetClient.getInstance();

    public Shop() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new RefreshAction());
        this.centerCommand = new MenuItem(Strings.buyLabel(), this);
    }

    // Buy: the quantity first.
    public final void execute() {
        if (ItemTable.items.size() > 0) BuyQuantityAction.open(this);
    }

    public final void purchase() {
        ItemType item = ItemTable.getSelected();
        // The total is quantity times unit price, e.g. 3 items at 50 show 150 followed by the
        // currency unit.
        GameCanvas.showConfirmDialog(Strings.buyLabel() + " " + ItemTable.quantity + " " + item.name + ": " + ItemTable.quantity * item.price + Strings.currencyUnit() + "?", new SendAction(this));
    }

    public final void handleInput() {
        // The selection lives in ItemTable, where purchase reads it back through getSelected.
        ItemTable.instance.selectedIndex = listInput(ItemTable.instance.selectedIndex, ItemTable.items.size());
        super.handleInput();
    }

    public final void paint(Graphics g) {
        Vector items = ItemTable.items;
        String[] rows = new String[items.size()];
        for (int i = 0; i < rows.length; i++) {
            ItemType item = (ItemType) items.elementAt(i);
            rows[i] = item.name + "  " + item.price + Strings.currencyUnit() + "  (" + item.owned + ")";
        }
        drawList(g, Strings.itemShopTitle(), rows, ItemTable.instance.selectedIndex);
        super.paint(g);
    }
}
