// Stand-in for the game server, which is not part of this repository: the state of one client
// connection, its framing and its XOR cipher.
package stub;

import java.io.*;
import java.net.Socket;
import java.security.SecureRandom;

final class Client implements Runnable {
    /** Writes one message body. */
    interface Body { void write(DataOutputStream d) throws IOException; }

    private static final SecureRandom RANDOM = new SecureRandom();

    final int num;
    final Socket socket;
    private final GameServer server;
    private final DataInputStream in;
    private final OutputStream out;
    private byte[] key;
    private long decoded, encoded;   // bytes decoded from / encoded for the client so far

    // per-connection game state, used only by this connection's thread
    Account account;                 // null until logged in
    int requests;                    // requests received, CAPTCHA answers not counted
    int captchaId;                   // pending challenge; captchaAnswer == null means none
    String captchaAnswer;
    int captchaAttempts;
    int area;                        // area chosen by cmd 14 or 15, 0 = none (game lock)
    Room room;                       // the room this client is in, null = none (game lock)

    Client(GameServer server, Socket socket, int num) throws IOException {
        this.server = server;
        this.socket = socket;
        this.num = num;
        this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        this.out = new BufferedOutputStream(socket.getOutputStream());
    }

    public void run() {
        try {
            sendKey();
            while (true) {
                int cmd = (byte) (in.readByte() ^ nextReadKey());
                int len = ((in.readByte() ^ nextReadKey()) & 255) << 8;
                len |= (in.readByte() ^ nextReadKey()) & 255;
                byte[] data = new byte[len];
                in.readFully(data);
                for (int i = 0; i < len; i++) data[i] ^= nextReadKey();
                try {
                    server.handle(this, cmd, new DataInputStream(new ByteArrayInputStream(data)));
                } catch (EOFException | UTFDataFormatException e) {
                    server.log(this, "malformed payload for cmd " + cmd + ": " + e);
                }
            }
        } catch (IOException e) {
            server.log(this, "disconnected (" + e.getClass().getSimpleName() + ")");
        } finally {
            close();
            server.removed(this);
        }
    }

    /** cmd -27: the raw key, sent unencrypted; from then on everything is XORed. */
    private void sendKey() throws IOException {
        byte[] raw = new byte[8];
        RANDOM.nextBytes(raw);
        out.write(-27);
        out.write(0);
        out.write(1 + raw.length);
        out.write(raw.length);
        out.write(raw);
        out.flush();
        byte[] k = raw.clone();
        for (int i = 0; i < k.length - 1; i++) k[i + 1] ^= k[i];
        synchronized (this) { key = k; }
    }

    private byte nextReadKey() { return key[(int) (decoded++ % key.length)]; }

    private byte enc(int b) { return (byte) (b ^ key[(int) (encoded++ % key.length)]); }

    /** Sends one frame; for 90 and 120 only the command byte is encoded and the length has 4 bytes. */
    void send(int cmd, Body body) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        body.write(new DataOutputStream(buf));
        byte[] p = buf.toByteArray();
        synchronized (this) {
            ByteArrayOutputStream f = new ByteArrayOutputStream(p.length + 5);
            f.write(enc(cmd));
            if (cmd == 90 || cmd == 120) {
                new DataOutputStream(f).writeInt(p.length);
                f.write(p);
            } else {
                if (p.length > 0xFFFF) throw new IOException("payload too long for cmd " + cmd);
                f.write(enc(p.length >> 8));
                f.write(enc(p.length));
                for (byte b : p) f.write(enc(b));
            }
            out.write(f.toByteArray());
            out.flush();
        }
        server.log(this, "-> cmd " + cmd + " (" + p.length + " bytes)");
    }

    void close() {
        try { socket.close(); } catch (IOException ignored) { }
    }
}
