/*
 * Sends one text message through the wireless messaging API when run, then reports through a
 * callback: onSent after send returns, onFailed if any step throws. The connection is closed
 * afterwards whether or not sending worked.
 */
package game.cytaTro;

import app.game3.Action;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {

    private final String address;
    private final String text;
    private final Action onSent;
    private final Action onFailed;

    SmsSender(String address, String text, Action onSent, Action onFailed) {
        this.address = address;
        this.text = text;
        this.onFailed = onFailed;
        this.onSent = onSent;
    }

    public final void run() {
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open(address);
            TextMessage message = (TextMessage) connection.newMessage("text");
            message.setAddress(address);
            message.setPayloadText(text);
            connection.send(message);
            // Runs inside the try, so an exception thrown by onSent also triggers onFailed.
            onSent.perform();
        } catch (Exception e) {
            onFailed.perform();
        } finally {
            if (connection != null) {
                try {
                    // Close failures are ignored and trigger neither callback.
                    connection.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
