package app;

import app.vellaRo.MainCanvas;

final class SendPlayerMessageAction implements Updatable2 {
    private MessagePlayerAction owner;

    SendPlayerMessageAction(MessagePlayerAction owner) {
        this.owner = owner;
    }

    public final void update() {
        // The entry comes from the owner list's index, so that index must be in range.
        Recipient entry = (Recipient) owner.owner.notices.elementAt(owner.owner.index);
        String text;
        // Empty input changes nothing. Otherwise the message is sent, the entry is flagged and
        // countdown is set to 100.
        if((text = MainCanvas.optionsScreen.input.getText()).length() != 0) {
            RequestSender.getInstance().messagePlayer(entry.id, text);
            entry.messaged = true;
            MainCanvas.showInfo(StatLabels.messageSentMessage());
            MainCanvas.countdown = 100;
        }
    }
}
