package game2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One message: its command and payload. An outgoing one is written through data, an incoming one
 * read through getReader; both return the same stream on every call.
 */
public final class Message2 {
    public byte type;
    private byte[] bytes;
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    private DataInputStream input;

    public Message2(byte type) {
        this.type = type;
        this.buffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.buffer);
    }

    public Message2(byte type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }

    public DataOutputStream data() {
        return this.output;
    }

    public DataInputStream getReader() {
        if (this.input == null) this.input = new DataInputStream(new ByteArrayInputStream(this.bytes));
        return this.input;
    }

    public byte[] getData() {
        return this.buffer != null ? this.buffer.toByteArray() : this.bytes;
    }
}
