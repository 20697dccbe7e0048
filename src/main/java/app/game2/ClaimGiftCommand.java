/*
 * Claims the gift at the owner's giftIndex. dirty is set on every run. Only when busy is 0 does
 * claimed count up, and an unclaimed slot (type not -1) is then set to -1, given an opened Gift
 * and reported through claimGift.
 */
package app.game2;

import java.io.PrintStream;

final class ClaimGiftCommand implements Task {
   private GiftScreen owner;

   ClaimGiftCommand(GiftScreen owner) {
      this.owner = owner;
   }

   public final void run() {
      PrintStream out = System.out;
      (new StringBuffer("[ho] gift thu ")).append(this.owner.giftIndex).append(" = ").append(this.owner.giftTypes[this.owner.giftIndex]);
      this.owner.dirty = true;
      if(this.owner.busy == 0) {
         if(this.owner.giftTypes[this.owner.giftIndex] != -1) {
            this.owner.giftTypes[this.owner.giftIndex] = -1;
            this.owner.gifts[this.owner.giftIndex] = new Gift();
            (this.owner.gifts[this.owner.giftIndex]).opened = true;
            RequestSender.instance().claimGift((byte)this.owner.giftIndex);
         }

         this.owner.claimed++;
      }

   }
}
