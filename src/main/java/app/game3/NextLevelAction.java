/*
 * Sends an upgrade request for the level after the linked UpgradeYesAction's current level and
 * shows a sent message.
 */
package app.game3;

import game.cytaTro.MainCanvas;

final class NextLevelAction implements Action {
    private UpgradeYesAction level;

    NextLevelAction(UpgradeYesAction level) {
        this.level = level;
    }

    public final void perform() {
        RequestSender.getInstance().upgrade((byte) (1 + level.progress.currentLevel));
        MainCanvas.showInfo(Strings.upgradeSentMessage());
    }
}
