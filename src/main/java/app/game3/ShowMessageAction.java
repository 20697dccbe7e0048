package app.game3;

import game.cytaTro.MainCanvas;

// The text message could not be sent.
final class ShowMessageAction implements Action {
    public final void perform() {
        MainCanvas.showInfo(Strings.smsFailedMessage());
    }
}
