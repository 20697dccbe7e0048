/*
 * Takes the typed text from the effects input and sends it for the entry selected in its owner's
 * list.
 */
package app.game3;

import game.cytaTro.MainCanvas;

// Sends the typed message to the selected player.
final class SendMessageAction implements Action {
    private MessagePlayerAction screen;

    SendMessageAction(MessagePlayerAction owner) {
        this.screen = owner;
    }

    public final void perform() {
        MessageTarget entry = (MessageTarget) this.screen.owner.entries.elementAt(this.screen.owner.selectedIndex);
        String inputText;
        // Empty text sends nothing and leaves the entry, the info message and the cooldown
        // untouched.
        if ((inputText = MainCanvas.effects.input.getText()).length() != 0) {
            RequestSender.getInstance().messagePlayer(entry.id, inputText);
            entry.named = true;
            MainCanvas.showInfo(Strings.nameSavedText());
            MainCanvas.cooldown = 100;
        }
    }
}
