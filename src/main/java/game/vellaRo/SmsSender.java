/*
 * Sends one SMS text message over the wireless messaging API on whatever thread runs it, then
 * reports the outcome through one of two callback tasks. The same address string both opens the
 * connection and addresses the message, and the connection is opened fresh for each run.
 */
package game.vellaRo;

import game2.Task;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private final Task onSuccess;
    private final Task onError;

    SmsSender(String address, String text, Task onSuccess, Task onError) {
        this.address = address;
        this.text = text;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    public final void run() {
        MessageConnection conn = null;
        try {
            conn = (MessageConnection) Connector.open(address);
            TextMessage msg = (TextMessage) conn.newMessage("text");
            msg.setAddress(address);
            msg.setPayloadText(text);
            conn.send(msg);
            // This call sits inside the try, so an exception thrown by onSuccess also lands in the
            // catch and runs onError as well.
            onSuccess.execute();
        } catch (Exception ex) {
            onError.execute();
        } finally {
            // The connection is closed whether the send succeeded or not.
            if (conn != null) {
                try {
                    conn.close();
                } catch (Exception ex) {
                }
            }
        }
    }
}
