package app.game3;

import game.cytaTro.MainCanvas;

// Renames the selected room.
final class CloseGiftAction implements Action {
    private final GiftListScreen owner;

    CloseGiftAction(GiftListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        if (GiftListScreen.gifts.size() == 0) return;
        MainCanvas.effects.showInput(Strings.roomNamePrompt(), new SendGiftAction(this.owner, (GiftEntry) GiftListScreen.gifts.elementAt(GiftListScreen.selectedIndex)), new ClosePopupAction(), 0);
        MainCanvas.activeDialog = MainCanvas.effects;
    }
}
