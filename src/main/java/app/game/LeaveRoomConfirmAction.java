package app.game;

// Leaving the room, once confirmed.
final class LeaveRoomConfirmAction implements Action {
    LeaveRoomConfirmAction(LeaveRoomPromptAction owner) {
    }

    public final void run() {
        new LeaveRoomAction().run();
    }
}
