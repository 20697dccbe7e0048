/*
 * Runs when a registration form is sent through its LoginAction, choosing one of three dialogs
 * from the two fields.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Checks the name and password of the sent form, then asks to confirm them.
final class RegisterAction implements Action {
    private LoginAction owner;

    RegisterAction(LoginAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        RegisterForm form;
        // Lower-casing and trimming make a name of only spaces count as empty; the password is not
        // trimmed.
        String name = (form = this.owner.form).nameField.getText().toLowerCase().trim();
        String password = form.passwordField.getText();
        if (name.equals("")) {
            MainCanvas.showInfo(Strings.nameEmptyText());
            return;
        }

        if (password.equals("")) {
            MainCanvas.dialogs.show(Strings.passwordEmptyText(), null, new MenuItem("OK", new OkAction(form)), null);
            MainCanvas.activeDialog = MainCanvas.dialogs;
        } else {
            // Both fields are filled, so the confirm input opens with a FormAction for the same
            // form.
            MainCanvas.effects.showInput(Strings.confirmRegisterText(), new FormAction(form), new CancelAction(), 2);
            MainCanvas.activeDialog = MainCanvas.effects;
        }
    }
}
