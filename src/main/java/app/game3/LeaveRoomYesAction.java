package app.game3;

// Leaving the room, once confirmed.
final class LeaveRoomYesAction implements Action {
    LeaveRoomYesAction(LeaveRoomPromptAction owner) {
    }

    public final void perform() {
        new LeaveRoomAction().perform();
    }
}
