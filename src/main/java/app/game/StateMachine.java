package app.game;

// A battle sub-mode (the item bar, the chat) that ResumeStateAction leaves.
final class StateMachine {
    private final Player owner;

    StateMachine(Player owner) {
        this.owner = owner;
    }

    static Player getOwner(StateMachine machine) {
        return machine.owner;
    }
}
