/*
 * Acts as a second player on a plain socket to the test game server. The constructor reads a key
 * from the connection's opening bytes, then sends two requests with the name and password and
 * keeps the player id from the second reply. send and await mask bytes with that one key. Each
 * direction keeps its own running position in the key, so every byte written or read must pass
 * through these methods in order.
 */
package chen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/** A second player: a plain connection to the game-server stand-in, in its framing (stubs/README.md). */
public final class Peer {
    private final DataInputStream in;
    private final OutputStream out;
    private final byte[] key;
    /**
     * Positions in the key for incoming and outgoing bytes. Each grows by one per masked byte and
     * is never reset, so it stays in step with the server's count for that direction.
     */
    private int read, written;
    public final int id;

    /** Registers and logs in. */
    public Peer(String name) throws IOException {
        Socket socket = new Socket("localhost", GameTab.server.port());
        // A read that waits over ten seconds throws SocketTimeoutException, so await fails the
        // test instead of hanging.
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        in.skipBytes(3);
        key = new byte[in.readByte()];
        in.readFully(key);
        // Each byte is XORed with the byte before it after that one has already changed, so the
        // bytes 1, 2, 4 become 1, 3, 7.
        for (int i = 0; i + 1 < key.length; i++) key[i + 1] ^= key[i];
        send(2, name, "pw");
        await(3);
        send(1, name, "pw");
        // The payload of the reply to the second request begins with this player's id.
        id = await(2).readInt();
    }

    /** One request; its fields are Byte, Integer, Boolean or String. */
    public void send(int cmd, Object... fields) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        for (Object f : fields) {
            if (f instanceof Byte) d.writeByte((Byte) f);
            else if (f instanceof Integer) d.writeInt((Integer) f);
            else if (f instanceof Boolean) d.writeBoolean((Boolean) f);
            else d.writeUTF((String) f);
        }
        // Frame layout: the command byte, the payload length as two big-endian bytes, then the
        // payload.
        byte[] frame = new byte[b.size() + 3];
        frame[0] = (byte) cmd;
        frame[1] = (byte) (b.size() >> 8);
        frame[2] = (byte) b.size();
        System.arraycopy(b.toByteArray(), 0, frame, 3, b.size());
        // Every byte of the frame is masked, header included, and the masking continues from where
        // the previous send stopped.
        for (int i = 0; i < frame.length; i++) frame[i] ^= key[written++ % key.length];
        out.write(frame);
        out.flush();
    }

    private int next() throws IOException {
        // Masking with & 255 gives 0..255, so the high and low length bytes combine without sign
        // extension.
        return (in.readByte() ^ key[read++ % key.length]) & 255;
    }

    /** Reads the messages that come until one of this command, and gives its payload. */
    public DataInputStream await(int cmd) throws IOException {
        while (true) {
            int c = (byte) next();
            byte[] p;
            // Frames of these two commands have an unmasked four-byte length and an unmasked
            // payload, so the read position does not advance for those bytes.
            if (c == 90 || c == 120) {
                p = new byte[in.readInt()];
                in.readFully(p);
            } else {
                p = new byte[next() << 8 | next()];
                for (int i = 0; i < p.length; i++) p[i] = (byte) next();
            }
            // Frames of other commands are read in full and dropped, which keeps the key position
            // correct for the next frame.
            if (c == cmd) return new DataInputStream(new ByteArrayInputStream(p));
        }
    }
}
