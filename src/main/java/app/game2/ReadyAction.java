package app.game2;

final class ReadyAction
implements Task {
    ReadyAction() {
    }

    public final void run() {
        // Asks the session to open panel 0. Nothing else happens here.
        RequestSender.instance().setReady((byte)0);
    }
}
