package app;

// Renew, offered for an expired item: asks first.
final class RenewAction implements Updatable2 {
    private final OptionsMenuAction owner;

    RenewAction(OptionsMenuAction owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.owner.showConfirm(StatLabels.renewQuestion() + " " + this.owner.owner.getSelectedItem().name + "?");
    }
}
