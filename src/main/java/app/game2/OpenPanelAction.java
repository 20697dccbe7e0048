package app.game2;

final class OpenPanelAction
implements Task {
    OpenPanelAction() {
    }

    public final void run() {
        // Asks the session to open panel 0. Nothing else happens here.
        RequestSender.instance().setReady((byte)0);
    }
}
