package game;

// OK of the upgrade question: upgrades the chosen row of the upgrade list.
final class ConfirmUpgradeAction implements Tickable {
    final UpgradeEntry entry = UpgradeEntry.entries[UpgradeScreen.selectedIndex];

    public final void update() {
        new UpgradeAction(this).update();
    }
}
