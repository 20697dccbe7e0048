/*
 * Sends one text SMS and reports the result through two callbacks. run opens a messaging
 * connection, builds a text message, sends it and then calls onSent. Any exception raised while
 * opening, building or sending calls onError instead. The connection is closed afterwards whenever
 * it was opened.
 */
package game.selnoVo;

import game.Tickable;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/** Sends a text SMS and reports success or failure through callbacks. */
final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private final Tickable onSent;
    private final Tickable onError;

    SmsSender(String address, String text, Tickable onSent, Tickable onError) {
        this.address = address; this.text = text; this.onError = onError; this.onSent = onSent;
    }

    public void run() {
        MessageConnection conn = null;
        try {
            // The same address string serves as the connection URL and the message destination.
            conn = (MessageConnection) Connector.open(address);
            TextMessage m = (TextMessage) conn.newMessage("text");
            m.setAddress(address);
            m.setPayloadText(text);
            conn.send(m);
            // This call sits inside the try block, so an exception thrown by onSent also triggers
            // onError.
            onSent.update();
        } catch (Exception e) {
            onError.update();
        } finally {
            // conn stays null when open fails; close failures are swallowed so they trigger
            // neither callback.
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
