package game;

// Leaving the room, once confirmed.
final class PromptConfirmAction implements Tickable {
    PromptConfirmAction(OpenScreenAction owner) {
    }

    public final void update() {
        new LeaveRoomAction().update();
    }
}
