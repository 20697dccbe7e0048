package app.game2;

// OK of the upgrade question: upgrades the chosen row of the upgrade list.
final class Progress implements Task {
    final UpgradeRow data = UpgradeRow.entries[Assets.selectedIndex];

    public final void run() {
        new NextLevelAction(this).run();
    }
}
