package app.game3;

// Leaving the room, once confirmed.
final class PromptYesAction implements Action {
    PromptYesAction(PromptAction owner) {
    }

    public final void perform() {
        new ShopAction().perform();
    }
}
