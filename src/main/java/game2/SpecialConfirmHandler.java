package game2;

// OK of the upgrade question: upgrades the chosen row of the upgrade list.
final class SpecialConfirmHandler implements Task {
    final EntryTable chapter = EntryTable.entries[GameScreen.selectedEntry];

    public final void execute() {
        new ShowScreenAction(this).execute();
    }
}
