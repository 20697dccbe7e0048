package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message: its command and payload. An outgoing one is written through getOutput, an incoming
 * one read through getReader; both return the same stream on every call.
 */
public final class Packet {
    public byte command;
    private byte[] data;
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;

    public Packet(byte command) {
        this.command = command;
        this.buffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.buffer);
    }

    public Packet(byte command, byte[] data) {
        this.command = command;
        this.data = data;
    }

    public DataOutputStream getOutput() {
        return this.output;
    }

    public DataInputStream getReader() {
        if (this.input == null) this.input = new DataInputStream(new ByteArrayInputStream(this.data));
        return this.input;
    }

    public byte[] getData() {
        return this.buffer != null ? this.buffer.toByteArray() : this.data;
    }
}
