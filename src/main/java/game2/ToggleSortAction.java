package game2;

// Asks for the area's rooms again.
final class ToggleSortAction implements Task {
    ToggleSortAction(ItemListScreen owner) {
    }

    public final void execute() {
        ItemListScreen.closeDetail();
    }
}
