package app;

// OK of the re-typed password: registers the start screen's name and password if both match.
final class NameSubmitAction implements Updatable2 {
    final StartScreen store;

    NameSubmitAction(StartScreen store) {
        this.store = store;
    }

    public final void update() {
        new ConfirmNameAction(new String[] {this.store.nameField.getText().toLowerCase().trim(), this.store.valueField.getText(), null}).update();
    }
}
