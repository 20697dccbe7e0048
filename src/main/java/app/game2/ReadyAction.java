package app.game2;

final class ReadyAction
implements Task {
    ReadyAction() {
    }

    public final void run() {
        // Tells the server the player is ready. Nothing else happens here.
        RequestSender.instance().setReady((byte)0);
    }
}
