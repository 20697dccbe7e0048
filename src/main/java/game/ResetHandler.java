package game;

// A battle sub-mode (the item bar, the chat) that ApplyDefaultsAction leaves.
final class ResetHandler {
    private final ResetOwner owner;

    ResetHandler(ResetOwner owner) {
        this.owner = owner;
    }

    static ResetOwner getOwner(ResetHandler handler) {
        return handler.owner;
    }
}
