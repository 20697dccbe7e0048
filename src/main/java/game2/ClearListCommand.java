package game2;

final class ClearListCommand implements Task {
    private ListScreen list;

    ClearListCommand(ListScreen list) {
        this.list = list;
    }

    public final void execute() {
        list.screen.itemList.removeAllElements();
    }
}
