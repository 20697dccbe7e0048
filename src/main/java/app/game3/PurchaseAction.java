/*
 * Sends purchase through the owning shop's sender with 0, the selected item's id and Shop.quantity
 * cast to a byte.
 */
package app.game3;

final class PurchaseAction implements Action {
    private ConsumableShop owner;

    PurchaseAction(ConsumableShop owner) {
        this.owner = owner;
    }

    public final void perform() {
        RequestSender sender = owner.sender;
        Consumable entry = Shop.getSelectedItem();
        sender.purchase((byte) 0, entry.itemId, (byte) Shop.quantity);
    }
}
