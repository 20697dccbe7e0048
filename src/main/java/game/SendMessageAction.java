package game;

import game.selnoVo.GameCanvas;

final class SendMessageAction implements Tickable {

    private MessagePlayerAction owner;
    
    SendMessageAction(MessagePlayerAction owner) {
        this.owner = owner;
    }
    
    public final void update() {
        Notice notice = (Notice) owner.owner.notices.elementAt(owner.owner.index);
        String text = GameCanvas.inputDialog.inputField.getText();
        // An empty text aborts silently, so no message is sent and the notice stays not done.
        if (text.length() == 0) {
            return;
        }
        RequestSender.getInstance().messagePlayer(notice.id, text);
        notice.done = true;
        GameCanvas.showAlert(Strings.messageSentMessage());
        // Sets the shared cooldown that MessagePlayerAction checks before it opens another prompt.
        GameCanvas.tickDelay = 100;
    }
    
}
