/*
 * Requests the stage list, then shows a cancelable loading message.
 */
package game;

import game.selnoVo.GameCanvas;

final class RequestStagesAction
    implements Tickable
{
    public final void update()
    {
        RequestSender.getInstance().requestStages();
        GameCanvas.showCancelable(Strings.loadingMessage());
    }
}
