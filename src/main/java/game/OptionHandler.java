package game;

// Marks the battle scene (FlagSetAction), so that closing the next message goes home.
final class OptionHandler {
    final ResetOwner parent;

    OptionHandler(ResetOwner parent) {
        this.parent = parent;
    }
}
