package app;

final class BackAction2 implements Updatable2 {
   private GiftBox owner;

   BackAction2(GiftBox owner) {
      this.owner = owner;
   }

   public final void update() {
      // After a gift was opened, back to the owner's panel. Without a panel, the
      // area list resumes instead.
      if(owner.inDialog) {
         if(owner.panel != null) {
            owner.panel.onResume();
            return;
         }

         AreaListScreen.instance.onResume();
      } else {
         RequestSender.getInstance().goToScreen((byte)-2);
      }
   }
}
