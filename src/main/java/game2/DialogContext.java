package game2;

// The inventory whose left command ConfirmCommand runs once confirmed.
final class DialogContext {
    final EquipScreen screen;

    DialogContext(EquipScreen screen) {
        this.screen = screen;
    }
}
