/*
 * On update, a pending resume jumps to screen 1 and clears its flag. Otherwise a yes/no prompt
 * opens, with its question and follow-up action chosen by whether the selected entry's kind is 5.
 */
package app;

import app.vellaRo.MainCanvas;

final class GameContinueAction implements Updatable2 {
    public final void update() {
        if (ScreenRegistry.pendingResume) {
            RequestSender.getInstance().goToScreen((byte) 1);
            ScreenRegistry.pendingResume = false;
            return;
        }

        if (EntryTable.entries[ScreenRegistry.selectedIndex].kind == 5) {
            MainCanvas.showYesNo(StatLabels.upgradeQuestion(), new Chapter());
        } else {
            MainCanvas.showYesNo(StatLabels.detailQuestion(), new UpgradeDetailAction());
        }
    }
}
