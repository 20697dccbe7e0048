package app.game3;

// OK of the upgrade question: upgrades the chosen row of the upgrade list.
final class UpgradeYesAction implements Action {
    final Upgrade progress = Upgrade.list[Game.stageIndex];

    public final void perform() {
        new NextLevelAction(this).perform();
    }
}
