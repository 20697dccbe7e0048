package app.game3;

// Renew, offered for an expired item: asks first.
final class ExtendAction implements Action {
    private final InventoryMenuAction owner;

    ExtendAction(InventoryMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.showPrompt(Strings.renewQuestion() + " " + this.owner.owner.getSelectedItem().name + "?");
    }
}
