package game2;

final class UpdateViewCommand implements Task {
    public final void execute() {
        IconStore.instance.updateView();
    }
}
