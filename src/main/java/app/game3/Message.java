package app.game3;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message: its command and payload. An outgoing one is written through getStream, an incoming
 * one read through getInput; both return the same stream on every call.
 */
public final class Message {
    public byte command;
    private byte[] data;
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;

    public Message(byte command) {
        this.command = command;
        this.buffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.buffer);
    }

    public Message(byte command, byte[] data) {
        this.command = command;
        this.data = data;
    }

    public DataOutputStream getStream() {
        return this.output;
    }

    public DataInputStream getInput() {
        if (this.input == null) this.input = new DataInputStream(new ByteArrayInputStream(this.data));
        return this.input;
    }

    public byte[] getData() {
        return this.buffer != null ? this.buffer.toByteArray() : this.data;
    }
}
