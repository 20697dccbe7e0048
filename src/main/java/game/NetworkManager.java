package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The socket to the game server. MessageReaderThread reads it on its own thread. Once the server's
 * key has come (message -27), every byte each way is XORed with the key, the read and write
 * positions in the key running on separately.
 */
public final class NetworkManager {
    private static NetworkManager instance;
    public boolean connected;
    public DataInputStream input;
    public boolean encrypted;
    public int bytesReceived;
    public byte[] key;
    public MessageHandler handler;
    private StreamConnection connection;
    private DataOutputStream output;
    private int readIndex;
    private int writeIndex;

    public static NetworkManager getInstance() {
        if (instance == null) instance = new NetworkManager();
        return instance;
    }

    /**
     * Opens the socket and waits up to five seconds for the server's key, so nothing is ever sent
     * in the clear.
     */
    public void connect(String url) throws IOException {
        closeConnection(this);
        this.connection = (StreamConnection) Connector.open(url);
        this.input = this.connection.openDataInputStream();
        this.output = this.connection.openDataOutputStream();
        this.encrypted = false;
        this.readIndex = 0;
        this.writeIndex = 0;
        this.bytesReceived = 0;
        this.handler = new MessageHandler();
        this.connected = true;
        new lib.Thread(new MessageReaderThread(this)).start();
        for (int i = 0; i < 100 && !this.encrypted && this.connected; i++) {
            try {
                lib.Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
        if (!this.encrypted) {
            closeConnection(this);
            throw new IOException("no key");
        }
    }

    public synchronized void send(Packet packet) {
        if (!this.connected) return;
        byte[] data = packet.getData();
        try {
            this.output.writeByte(encode(packet.command));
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
            if (this.connected) this.output.flush();
        } catch (IOException e) {
        }
    }

    // Closing on purpose: the reader then ends without reporting a lost connection.
    public void disconnect() {
        this.connected = false;
        closeConnection(this);
    }

    private byte encode(byte b) {
        b ^= this.key[this.writeIndex];
        this.writeIndex = (this.writeIndex + 1) % this.key.length;
        return b;
    }

    static byte decode(NetworkManager n, byte b) {
        b ^= n.key[n.readIndex];
        n.readIndex = (n.readIndex + 1) % n.key.length;
        return b;
    }

    static StreamConnection getConnection(NetworkManager n) {
        return n.connection;
    }

    static void closeConnection(NetworkManager n) {
        n.connected = false;
        try {
            if (n.connection != null) {
                n.input.close();
                n.output.close();
                n.connection.close();
            }
        } catch (IOException e) {
        }
        n.connection = null;
    }
}
