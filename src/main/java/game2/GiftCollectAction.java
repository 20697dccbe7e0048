/*
 * Task that collects the selected gift of a GiftBox screen. It always marks the screen dirty, and
 * when nothing is pending it raises collectedCount.
 */
package game2;

import java.io.PrintStream;

final class GiftCollectAction implements Task {
    private GiftBox screen;

    GiftCollectAction(GiftBox s) {
        this.screen = s;
    }

    public final void execute() {
        PrintStream out = System.out;
        new StringBuffer("[ho] gift thu ").append(screen.giftIndex)
                .append(" = ").append(screen.giftIds[screen.giftIndex]);

        screen.dirty = true;

        if (screen.pending == 0) {
            // -1 marks a collected slot, so a second run sends nothing to the server but still
            // counts.
            if (screen.giftIds[screen.giftIndex] != -1) {
                screen.giftIds[screen.giftIndex] = -1;
                screen.gifts[screen.giftIndex] = new GiftItem();
                screen.gifts[screen.giftIndex].opened = true;
                NetClient.getInstance().sendGiftCollect((byte) screen.giftIndex);
            }
            screen.collectedCount++;
        }
    }
}
