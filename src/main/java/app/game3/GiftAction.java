/*
 * Opens the gift at the box's current index and moves the selection to the next one, marking the
 * screen for redraw first.
 */
package app.game3;

import java.io.PrintStream;

// Opens the selected gift of the gift box.
final class GiftAction implements Action {
    private GiftBox screen;

    GiftAction(GiftBox owner) {
        this.screen = owner;
    }

    public final void perform() {
        // A debug message, never printed.
        PrintStream out = System.out;
        new StringBuffer("[ho] gift thu ").append(this.screen.giftIndex).append(" = ").append(this.screen.giftTypes[this.screen.giftIndex]);
        this.screen.needsRedraw = true;
        // While the gift timer runs, nothing else happens, so the selection does not advance.
        if (this.screen.giftTimer != 0) return;

        // A slot set to -1 has been opened, so its request is not sent again; the selection still
        // advances.
        if (this.screen.giftTypes[this.screen.giftIndex] != -1) {
            this.screen.giftTypes[this.screen.giftIndex] = -1;
            this.screen.gifts[this.screen.giftIndex] = new GiftItem();
            this.screen.gifts[this.screen.giftIndex].opened = true;
            RequestSender.getInstance().openGift((byte) this.screen.giftIndex);
        }

        this.screen.selectedIndex++;
    }
}
