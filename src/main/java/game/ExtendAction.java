package game;

// Renew, offered for an expired item: asks first.
final class ExtendAction implements Tickable {
    private final RefreshTarget owner;

    ExtendAction(RefreshTarget owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.screen.showDialog(Strings.renewQuestion() + " " + this.owner.screen.getSelectedItem().textCache + "?");
    }
}
