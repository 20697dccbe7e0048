package app.game2;

// Marks the battle scene modal (FlagSetAction), so that closing the next message goes home.
final class FlagPrompt {
    final DetailMenuCommand parent;

    FlagPrompt(DetailMenuCommand parent) {
        this.parent = parent;
    }
}
