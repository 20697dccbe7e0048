package app.game3;

import game.cytaTro.MainCanvas;

// Asks, then ends the tab.
final class CloseMenuAction implements Action {
    public final void perform() {
        MainCanvas.showYesNo(Strings.quitQuestion(), new QuitAction());
    }
}
