package app.game3;

// Called when a value of the shop changes.
final class ToggleAction implements Action {
    private Shop owner;

    ToggleAction(Shop owner) {
        this.owner = owner;
    }

    public final void perform() {
        // ignoreNext swallows exactly one callback. Later ones mark the shop changed.
        if (this.owner.ignoreNext) {
            this.owner.ignoreNext = false;
        } else {
            this.owner.changed = true;
        }
    }
}
