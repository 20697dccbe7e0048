/*
 * Sends one text message on whatever thread runs it, then reports the outcome through one of two
 * caller-supplied tasks. The same address string both opens the connection and addresses the
 * message.
 */
package app.cytaTro;

import app.game2.Task;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {

    private final String address;
    private final String text;
    private final Task onSent;
    private final Task onFailed;

    SmsSender(String address, String text, Task onSent, Task onFailed) {
        this.address = address;
        this.text = text;
        this.onFailed = onFailed;
        this.onSent = onSent;
    }

    @Override
    public void run() {
        MessageConnection connection = null;
        try {
            connection = (MessageConnection) Connector.open(address);
            TextMessage message = (TextMessage) connection.newMessage("text");
            message.setAddress(address);
            message.setPayloadText(text);
            connection.send(message);
            // onSent runs inside the try, so an exception thrown from it also leads to onFailed
            // being run.
            onSent.run();
        } catch (Exception e) {
            onFailed.run();
        } finally {
            // The connection is closed whether the send succeeded or not.
            if (connection != null) {
                try {
                    // Close errors are swallowed so they cannot override the outcome already
                    // reported.
                    connection.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
