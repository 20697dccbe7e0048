package app.game2;

import app.cytaTro.GameCanvas;

final class RequestStagesAction
implements Task {
    RequestStagesAction() {
    }

    public final void run() {
        // Asks for the room's stage list, then shows the waiting message.
        RequestSender.instance().requestStages();
        GameCanvas.showCancelDialog(Strings.loadingMessage());
    }
}
