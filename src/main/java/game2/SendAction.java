/*
 * Buys the ItemTable's selected item, ItemTable.quantity units, through the shop's client with
 * first argument 0.
 */
package game2;

final class SendAction implements Task {
    private Shop owner;

    SendAction(Shop shop) {
        this.owner = shop;
    }

    @Override
    public final void execute() {
        this.owner.client.buy((byte) 0, ItemTable.getSelected().itemId, (byte) ItemTable.quantity);
    }
}
