package game2;

// Leaves the bag menu, which closes itself.
final class MenuCloseAction implements Task {
    MenuCloseAction(MenuOpenAction owner) {
    }

    public final void execute() {
    }
}
