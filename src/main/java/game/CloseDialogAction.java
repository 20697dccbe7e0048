/*
 * Tick action that hides the owner's dialog by clearing its dialogVisible flag.
 */
package game;

final class CloseDialogAction implements Tickable{
    private DialogHost owner;

    CloseDialogAction(DialogHost owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.dialogVisible = false;
    }
}
