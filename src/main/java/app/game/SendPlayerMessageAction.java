package app.game;

import app.selnoVo.MainCanvas;

final class SendPlayerMessageAction implements Action {

    private WriteToPlayerAction screen;
    
    SendPlayerMessageAction(WriteToPlayerAction mh) {
        this.screen = mh;
    }
    
    public final void run() {
        Notice notice = (Notice) screen.owner.notices.elementAt(screen.owner.index);
        String name = MainCanvas.mapData.input.getText();
        // An empty name aborts silently, so no message is sent and the notice stays not done.
        if (name.length() == 0) {
            return;
        }
        RequestSender.getInstance().messagePlayer(notice.id, name);
        notice.done = true;
        MainCanvas.showMessage(Strings.messageSentMessage());
        // Sets the shared cooldown that WriteToPlayerAction checks before it opens another prompt.
        MainCanvas.shakeTimer = 100;
    }
    
}
