package game;

final class ClearListAction implements Tickable{
    private ListPanel owner;

    ClearListAction(ListPanel owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.list.entries.removeAllElements();
    }
}
