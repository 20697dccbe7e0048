package app.game;

// Leaving the room, once confirmed.
final class LeaveRoomConfirmAction implements Action {
    LeaveRoomConfirmAction(OpenDialogAction owner) {
    }

    public final void run() {
        new LeaveRoomAction().run();
    }
}
