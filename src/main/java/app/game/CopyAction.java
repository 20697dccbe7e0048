package app.game;

// Marks the battle scene dirty (MarkDirtyAction), so that closing the next message goes home.
final class CopyAction {
    final Player owner;

    CopyAction(Player owner) {
        this.owner = owner;
    }
}
