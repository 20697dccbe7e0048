/*
 * Requests the level after the progress data's current one, then shows the next-level message.
 */
package app.game2;

import app.cytaTro.GameCanvas;

final class NextLevelAction implements Task
{
private Progress progress;
    
NextLevelAction(Progress item) {this.progress=item;}
public final void run(){RequestSender.instance().sendLevel((byte)(progress.data.currentLevel+1));GameCanvas.showOkDialog(Strings.nextLevelMessage());}
        
}
