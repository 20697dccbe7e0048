package app;

final class BackAction2 implements Updatable2 {
   private GiftBox owner;

   BackAction2(GiftBox owner) {
      this.owner = owner;
   }

   public final void update() {
      // Inside a dialog, the owner must also be a Dialog, or the cast fails. Without a panel, the
      // area list resumes instead.
      if(owner.inDialog) {
         if(((Dialog)(Object)owner).panel != null) {
            ((Dialog)(Object)owner).panel.onResume();
            return;
         }

         AreaListScreen.instance.onResume();
      } else {
         RequestSender.getInstance().goToScreen((byte)-2);
      }
   }
}
