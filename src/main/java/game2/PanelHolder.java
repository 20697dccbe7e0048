package game2;

// Marks the battle scene dirty (FlagCommand), so that closing the next message goes home.
final class PanelHolder {
    final PendingScreen panel;

    PanelHolder(PendingScreen panel) {
        this.panel = panel;
    }
}
