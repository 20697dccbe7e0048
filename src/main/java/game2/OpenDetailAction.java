package game2;

// Joins a room of the area (the server picks one with space).
final class OpenDetailAction implements Task {
    private final ItemListScreen owner;

    OpenDetailAction(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemListScreen.openDetail(this.owner);
    }
}
