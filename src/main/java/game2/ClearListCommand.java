/*
 * Empties the item list of the screen held by the profile menu command.
 */
package game2;

final class ClearListCommand implements Task {
    private ProfileMenuCommand list;

    ClearListCommand(ProfileMenuCommand list) {
        this.list = list;
    }

    public final void execute() {
        list.screen.itemList.removeAllElements();
    }
}
