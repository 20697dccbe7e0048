/*
 * Shows an info message with the coming-soon text when performed.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class MessageAction implements Action{
    public final void perform(){
        MainCanvas.showInfo(Strings.comingSoonText());
    }
}
