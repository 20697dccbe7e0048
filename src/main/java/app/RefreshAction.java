package app;

final class RefreshAction implements Updatable2 {
    private ValueStore owner;

    RefreshAction(ValueStore owner) {
        this.owner = owner;
    }

    public final void update() {
        // Delegates straight to the owner's refresh. It keeps no state.
        owner.refresh();
    }
}
