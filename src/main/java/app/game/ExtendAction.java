package app.game;

// Renew, offered for an expired item: asks first.
final class ExtendAction implements Action {
    private final MenuOpenAction owner;

    ExtendAction(MenuOpenAction owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.inventory.showAlert(Strings.renewQuestion() + " " + this.owner.inventory.getSelectedItem().itemName + "?");
    }
}
