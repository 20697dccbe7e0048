package game2;

// OK of the re-typed password: registers the start screen's name and password if both match.
final class SaveMenu implements Task {
    final SaveState state;

    SaveMenu(SaveState state) {
        this.state = state;
    }

    public final void execute() {
        new ConfirmNameAction(new String[] {this.state.nameInput.getText().toLowerCase().trim(), this.state.codeInput.getText(), null}).execute();
    }
}
