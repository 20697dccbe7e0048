package app.game3;

final class PurchaseAction implements Action {
    private ShopMenu owner;

    PurchaseAction(ShopMenu owner) {
        this.owner = owner;
    }

    /**
     * Buys the selected item in Shop.quantity units, cast to byte.
     */
    public final void perform() {
        RequestSender npc = owner.list;
        Consumable entry = Shop.getSelectedItem();
        npc.purchase((byte) 0, entry.itemId, (byte) Shop.quantity);
    }
}
