package game;

// OK of the upgrade question: upgrades the chosen row of the upgrade list.
final class Rewards implements Tickable {
    final Catalog data = Catalog.entries[UpgradeScreen.selectedIndex];

    public final void update() {
        new ClaimRewardAction(this).update();
    }
}
