package app.game3;

// Gives the battle back its soft keys: leaving, the item bar and the chat.
final class ResumeBattleAction implements Action {
    private final BattleScreen owner;

    ResumeBattleAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.mode = 2;
        owner.rightCommand = owner.menu.backCommand;
        owner.centerCommand = owner.savedCenterCommand;
        owner.leftCommand = owner.savedLeftCommand;
    }
}
