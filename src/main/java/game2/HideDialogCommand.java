/*
 * Hides the given info dialog by clearing its visibility flag.
 */
package game2;

final class HideDialogCommand implements Task {
    private InfoDialog dialog;

    HideDialogCommand(InfoDialog dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        dialog.dialogVisible = false;
    }
}
