/*
 * Opens the selected gift of the gift box. It always marks the box opened. When no cooldown is
 * running, it clears that slot's gift id, marks the slot taken, asks the server to remove the
 * gift, and counts one more claim.
 */
package game;

import java.io.PrintStream;

final class OpenGiftAction implements Tickable {

    private GiftBoxScreen giftBox;	

    OpenGiftAction(GiftBoxScreen giftBox) {
        this.giftBox = giftBox;
    }

    public final void update() {
        PrintStream out = System.out;
        // the debug line is built but never printed
        new StringBuffer("[ho] gift thu ").append(this.giftBox.index).append(" = ").append(this.giftBox.giftIds[this.giftBox.index]);
        this.giftBox.opened = true;
        // While cooldown is nonzero, only opened is set.
        if (this.giftBox.cooldown == 0) {
            // A gift id of -1 marks a slot already emptied, so pressing again sends no second
            // request but still adds to claimed.
            if (this.giftBox.giftIds[this.giftBox.index]!= -1){
                this.giftBox.giftIds[this.giftBox.index] = -1;
                this.giftBox.slots[this.giftBox.index]= new ItemSlot();
                this.giftBox.slots[this.giftBox.index].taken = true;
                RequestSender.getInstance().removeGift((byte)this.giftBox.index);
            }
            this.giftBox.claimed++;
        }
    }

}
