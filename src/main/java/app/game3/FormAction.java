package app.game3;

// OK of the re-typed password: registers the start screen's name and password if both match.
final class FormAction implements Action {
    final RegisterForm form;

    FormAction(RegisterForm form) {
        this.form = form;
    }

    public final void perform() {
        new ConfirmNameAction(new String[] {this.form.nameField.getText().toLowerCase().trim(), this.form.passwordField.getText(), null}).perform();
    }
}
