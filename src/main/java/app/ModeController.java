package app;

// A battle sub-mode (the item bar, the chat) that ApplyStateAction leaves.
final class ModeController {
    private final ModeHolder holder;

    ModeController(ModeHolder holder) {
        this.holder = holder;
    }

    static ModeHolder getHolder(ModeController controller) {
        return controller.holder;
    }
}
