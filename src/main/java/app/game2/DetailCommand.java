package app.game2;

// A battle sub-mode (the item bar, the chat) that ApplyStateAction leaves.
final class DetailCommand {
    private final DetailMenuCommand owner;

    DetailCommand(DetailMenuCommand owner) {
        this.owner = owner;
    }

    static DetailMenuCommand getParent(DetailCommand command) {
        return command.owner;
    }
}
