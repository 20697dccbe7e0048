/*
 * Sends one text message through the Wireless Messaging API when run. It reports the outcome
 * through one of the two Action callbacks given at construction.
 */
package app.selnoVo;

import app.game.Action;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSendTask implements Runnable {
    private final String address;
    private final String payload;
    private final Action onSent;
    private final Action onFailure;

    SmsSendTask(String address, String payload, Action onSent, Action onFailure) {
        this.address = address;
        this.payload = payload;
        this.onFailure = onFailure;
        this.onSent = onSent;
    }

    /**
     * onSent runs only after send returns. Any exception, including one thrown by onSent itself,
     * runs onFailure instead. The connection is closed either way.
     */
    public final void run() {
        MessageConnection connection = null;
        try {
            String target = this.address;
            // The same address string serves as the connection URL for Connector.open and as the
            // message destination below.
            connection = (MessageConnection)Connector.open(target);
            // Asking for the "text" type is what makes the cast to TextMessage hold.
            TextMessage message = (TextMessage)connection.newMessage("text");
            message.setAddress(this.address);
            message.setPayloadText(this.payload);
            connection.send(message);
            this.onSent.run();
        } catch (Exception e) {
            this.onFailure.run();
        } finally {
            if (connection != null) {
                try {
                    // A close error is swallowed here. This statement sits outside the catch
                    // above, so without this inner try the error would escape run after a callback
                    // has already reported the outcome.
                    connection.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
