package game2;

final class RefreshCommand implements Task {
    private MenuOpenAction target;

    RefreshCommand(MenuOpenAction target) {
        this.target = target;
    }

    public final void execute() {
        // Shows the selected item's sockets and stats.
        ItemDialog2.show();
    }
}
