// Stand-in for a phone's SMS service: MicroEmulator opens it for "sms://" addresses. It sends
// nothing; it records each text message it is handed, where and what, one line each, in sms.log
// (the file named by the system property sms.log, else in the working directory). It counts the
// connections opened and not yet closed.
package org.microemu.cldc.sms;

import java.io.FileWriter;
import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {
    public static int open;

    private static class Text implements TextMessage {
        String address;
        String text;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }

    public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
        open++;
        return new Connection();
    }

    public Message newMessage(String type) {
        if (!"text".equals(type)) throw new IllegalArgumentException(type);
        return new Text();
    }

    public void send(Message message) throws IOException {
        Text m = (Text) message;
        if (m.address == null || !m.address.startsWith("sms://") || m.address.length() == 6) throw new IllegalArgumentException("address");
        try (FileWriter log = new FileWriter(System.getProperty("sms.log", "sms.log"), true)) {
            log.write(m.address + "\t" + m.text + "\n");
        }
    }

    public void close() {
        open--;
    }
}
