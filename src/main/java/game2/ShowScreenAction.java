/*
 * Sends NetClient.setStage with the owner's chapter number plus one, so chapter 3 sends 4, then
 * shows the upgraded message.
 */
package game2;

import game.vellaRo.GameCanvas;

final class ShowScreenAction implements Task {
    private SpecialConfirmHandler owner;

    ShowScreenAction(SpecialConfirmHandler view) {
        this.owner = view;
    }

    @Override
    public final void execute() {
        NetClient.getInstance().setStage((byte) (this.owner.chapter.number + 1));
        GameCanvas.showMessage(Strings.upgradedMessage());
    }
}
