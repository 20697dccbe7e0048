package game;

import game.selnoVo.GameCanvas;

final class CloseAction
    implements Action
{
    public final void update()
    {
        // Submits the current world snapshot, then shows the notice.
        RequestSender.getInstance().submit(GameCanvas.gameWorld.current.snapshot());
        GameCanvas.showMessage(Strings.noticeMessage());
    }
}
