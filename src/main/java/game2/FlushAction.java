package game2;

/**
 * Calls the static ItemMenu.flush. The stored menu is never read.
 */
final class FlushAction implements Task {
    private ItemMenu owner;

    FlushAction(ItemMenu menu) {
        this.owner = menu;
    }

    @Override
    public final void execute() {
        ItemMenu.flush();
    }
}
