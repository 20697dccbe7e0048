package app.game;

import app.selnoVo.MainCanvas;

 final class NameEntryAction implements Action {

    private ListScreen screen;
    
    NameEntryAction(ListScreen mh) {
        this.screen = mh;
    }
    
    public final void run() {
        Notice notice = (Notice) screen.owner.owner.notices.elementAt(screen.owner.owner.index);
        String name = MainCanvas.mapData.input.getText();
        // An empty name aborts silently, so no rename is sent and the notice stays not done.
        if (name.length() == 0) {
            return;
        }
        Effects.instance().renameRecord(notice.id, name);
        notice.done = true;
        MainCanvas.showMessage(Strings.renameDoneMessage());
        // Sets the shared cooldown that DeleteAction checks before it opens another prompt.
        MainCanvas.shakeTimer = 100;
    }
    
}
