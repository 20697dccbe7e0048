package app.game3;

import game.cytaTro.MainCanvas;

// Exchanges one crystal for gold.
final class SlowDownAction implements Action {
    private final SpeedMenuAction owner;

    SlowDownAction(SpeedMenuAction owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.owner.active = false;
        RequestSender.getInstance().trade((byte) 2, (byte) 0, (byte) 0, (byte) 1);
        MainCanvas.showCancelable(Strings.closeText());
    }
}
