package app.game2;

// Leaving the room, once confirmed.
final class PromptConfirmAction implements Task {
    PromptConfirmAction(ShowDialogAction owner) {
    }

    public final void run() {
        new LeaveRoomAction().run();
    }
}
