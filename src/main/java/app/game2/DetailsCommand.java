package app.game2;

// Joins a room of the area (the server picks one with space).
final class DetailsCommand implements Task {
    private final ItemListScreen owner;

    DetailsCommand(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        ItemListScreen.confirmSelection(this.owner);
    }
}
