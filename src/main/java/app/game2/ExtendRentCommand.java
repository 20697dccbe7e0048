package app.game2;

// Renew, offered for an expired item: asks first.
final class ExtendRentCommand implements Task {
    private final ShowMenuCommand owner;

    ExtendRentCommand(ShowMenuCommand owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.owner.showConfirm(Strings.renewQuestion() + " " + this.owner.owner.getSelectedItem().name + "?");
    }
}
