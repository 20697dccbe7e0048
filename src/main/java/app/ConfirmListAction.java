package app;

// Joins a room of the area (the server picks one with space).
final class ConfirmListAction implements Updatable2 {
    private final ShopListScreen owner;

    ConfirmListAction(ShopListScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        ShopListScreen.sellAll(this.owner);
    }
}
