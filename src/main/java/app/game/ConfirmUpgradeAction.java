package app.game;

// OK of the upgrade question: upgrades the chosen row of the upgrade list.
final class ConfirmUpgradeAction implements Action {
    final UpgradeRow target = UpgradeRow.items[UpgradeScreen.selectedIndex];

    public final void run() {
        new RequestUpgradeAction(this).run();
    }
}
