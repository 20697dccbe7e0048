package app;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/** A second player for the tests: a raw connection to the stand-in, speaking the protocol. */
public final class Peer {
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    private final byte[] key;
    private int writeIndex;

    public Peer(String name) throws IOException {
        socket = new Socket("localhost", TabA.server.port());
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
        in.readByte();
        in.readUnsignedShort();
        key = new byte[in.readByte()];
        in.readFully(key);
        for (int i = 0; i + 1 < key.length; i++) key[i + 1] ^= key[i];
        send(2, name, "pw");
        send(1, name, "pw");
    }

    /** Sends a request whose fields are Strings (UTF), Integers (int) or Bytes. */
    public void send(int command, Object... fields) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(body);
        for (Object f : fields) {
            if (f instanceof String) d.writeUTF((String) f);
            else if (f instanceof Integer) d.writeInt((Integer) f);
            else d.writeByte((Byte) f);
        }
        byte[] data = body.toByteArray();
        byte[] frame = new byte[data.length + 3];
        frame[0] = (byte) command;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        for (int i = 0; i < frame.length; i++) {
            frame[i] ^= key[writeIndex];
            writeIndex = (writeIndex + 1) % key.length;
        }
        out.write(frame);
        out.flush();
    }

    public void close() throws IOException {
        socket.close();
    }
}
