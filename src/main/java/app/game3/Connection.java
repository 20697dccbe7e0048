package app.game3;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The socket to the game server. MessageReader reads it on its own thread. Once the server's key
 * has come (message -27), every byte each way is XORed with the key, the read and write positions
 * in the key running on separately.
 */
public final class Connection {
    private static Connection instance;
    public boolean running;
    public DataInputStream input;
    public boolean encrypted;
    public int bytesReceived;
    public byte[] key;
    public MessageHandler handler;
    private StreamConnection socket;
    private DataOutputStream output;
    private int readIndex;
    private int writeIndex;

    public static Connection getInstance() {
        if (instance == null) instance = new Connection();
        return instance;
    }

    /**
     * Opens the socket and waits up to five seconds for the server's key, so nothing is ever sent
     * in the clear.
     */
    public void connect(String url) throws IOException {
        close(this);
        this.socket = (StreamConnection) Connector.open(url);
        this.input = this.socket.openDataInputStream();
        this.output = this.socket.openDataOutputStream();
        this.encrypted = false;
        this.readIndex = 0;
        this.writeIndex = 0;
        this.bytesReceived = 0;
        this.handler = new MessageHandler();
        this.running = true;
        new lib.Thread(new MessageReader(this)).start();
        for (int i = 0; i < 100 && !this.encrypted && this.running; i++) {
            try {
                lib.Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
        if (!this.encrypted) {
            close(this);
            throw new IOException("no key");
        }
    }

    public synchronized void send(Message message) {
        if (!this.running) return;
        byte[] data = message.getData();
        try {
            this.output.writeByte(encode(message.command));
            this.output.writeByte(encode((byte) (data.length >> 8)));
            this.output.writeByte(encode((byte) data.length));
            for (int i = 0; i < data.length; i++) data[i] = encode(data[i]);
            this.output.write(data);
            this.output.flush();
        } catch (IOException e) {
        }
    }

    public synchronized void flush() {
        try {
            if (this.running) this.output.flush();
        } catch (IOException e) {
        }
    }

    // Closing on purpose: the reader then ends without reporting a lost connection.
    public void disconnect() {
        this.running = false;
        close(this);
    }

    private byte encode(byte b) {
        b ^= this.key[this.writeIndex];
        this.writeIndex = (this.writeIndex + 1) % this.key.length;
        return b;
    }

    static byte decode(Connection c, byte b) {
        b ^= c.key[c.readIndex];
        c.readIndex = (c.readIndex + 1) % c.key.length;
        return b;
    }

    static StreamConnection getSocket(Connection c) {
        return c.socket;
    }

    static void close(Connection c) {
        c.running = false;
        try {
            if (c.socket != null) {
                c.input.close();
                c.output.close();
                c.socket.close();
            }
        } catch (IOException e) {
        }
        c.socket = null;
    }
}
