package app.game2;

import app.cytaTro.GameCanvas;

final class ExitAction
implements Task {
    ExitAction() {
    }

    public final void run() {
        // Notifies the session first, then shows the exit message.
        RequestSender.instance().exit();
        GameCanvas.showCancelDialog(Strings.exitMessage());
    }
}
