package app.game3;

import game.cytaTro.MainCanvas;

// The text message went out.
final class ShowErrorAction implements Action {
    public final void perform() {
        MainCanvas.showInfo(Strings.smsSentMessage());
    }
}
