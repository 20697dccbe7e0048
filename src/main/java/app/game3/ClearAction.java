package app.game3;

final class ClearAction implements Action {
    private ItemMenu owner;

    ClearAction(ItemMenu owner) {
        this.owner = owner;
    }

    /**
     * Clears items through the static ItemMenu call, so the owner is not consulted.
     */
    public final void perform() {
        ItemMenu menu = this.owner;
        ItemMenu.clearItems();
    }
}
