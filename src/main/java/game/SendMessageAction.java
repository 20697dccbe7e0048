package game;

import game.selnoVo.GameCanvas;

 final class SendMessageAction implements Tickable {

    private MessagePlayerAction screen;
    
    SendMessageAction(MessagePlayerAction mh) {
        this.screen = mh;
    }
    
    public final void update() {
        Notice notice = (Notice) screen.owner.notices.elementAt(screen.owner.index);
        String name = GameCanvas.inputDialog.inputField.getText();
        // An empty name aborts silently, so no rename is sent and the notice stays not done.
        if (name.length() == 0) {
            return;
        }
        RequestSender.getInstance().messagePlayer(notice.id, name);
        notice.done = true;
        GameCanvas.showAlert(Strings.renameDoneMessage());
        // Sets the shared cooldown that MessagePlayerAction checks before it opens another prompt.
        GameCanvas.tickDelay = 100;
    }
    
}
