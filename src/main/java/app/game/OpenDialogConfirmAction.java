package app.game;

// Leaving the room, once confirmed.
final class OpenDialogConfirmAction implements Action {
    OpenDialogConfirmAction(OpenDialogAction owner) {
    }

    public final void run() {
        new LeaveRoomAction().run();
    }
}
