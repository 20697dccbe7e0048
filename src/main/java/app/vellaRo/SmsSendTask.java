package app.vellaRo;

import app.Updatable2;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSendTask implements Runnable {

   private final String address;
   private final String text;
   private final Updatable2 onSent;
   private final Updatable2 onFailed;


   SmsSendTask(String address, String text, Updatable2 onSent, Updatable2 onFailed) {
      this.address = address;
      this.text = text;
      this.onFailed = onFailed;
      this.onSent = onSent;
   }

   /**
    * run() blocks until the send finishes or throws. Any exception, including one thrown by
    * onSent, ends up calling onFailed. The connection is closed either way.
    */
   public final void run() {
      MessageConnection connection = null;
      try {
         // The same address string both opens the connection and addresses the message.
         connection = (MessageConnection)Connector.open(this.address);
         TextMessage message = (TextMessage)connection.newMessage("text");
         message.setAddress(this.address);
         message.setPayloadText(this.text);
         connection.send(message);
         this.onSent.update();
      } catch (Exception e) {
         this.onFailed.update();
      } finally {
         if (connection != null) {
            try {
               connection.close();
            } catch (Exception e) {
            }
         }
      }
   }
}
