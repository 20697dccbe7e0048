package app;

// OK of the upgrade question: upgrades the chosen row of the upgrade list.
final class Chapter implements Updatable2 {
    final EntryTable data = EntryTable.entries[ScreenRegistry.selectedIndex];

    public final void update() {
        new NextStageAction(this).update();
    }
}
