/*
 * Background reader for a Connection. While the connection runs, it reads a command byte, then a
 * length and a payload, wraps them in a Message2, and either installs a key for command -27 or
 * passes the message to the handler. Once encryption is on, the command byte, the two-byte length
 * and the payload go through Connection.decrypt, except for commands 90 and 120, whose int length
 * and payload are read raw. A read error ends the loop.
 */
package game2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

final class ReceiveLoop implements Runnable {
    private Connection connection;

    ReceiveLoop(Connection connection) {
        this.connection = connection;
    }

    public final void run() {
        try {
            while (this.connection.running) {
                final ReceiveLoop loop = this;
                byte readByte = this.connection.input.readByte();
                if (this.connection.encrypted) {
                    readByte = Connection.decrypt(this.connection, readByte);
                }
                byte[] bs;
                // commands 90 and 120 carry an int length and an unencrypted payload
                if ((readByte - 90) * (readByte - 120) == 0) {
                    int readInt = this.connection.input.readInt();
                    // A negative length throws and ends the loop through the outer catch.
                    if (readInt < 0) {
                        throw new IOException();
                    }
                    // Buffers in chunks of at most 4096 bytes, so a large declared length is not
                    // allocated up front.
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(readInt, 4096));
                    byte[] chunk = new byte[Math.min(readInt, 4096)];
                    int n = 0;
                    int read = 0;
                    // Stops once the declared length has been read or read returns -1; a read of 0
                    // just retries.
                    while (n != -1 && read < readInt) {
                        if ((n = loop.connection.input.read(chunk, 0, Math.min(chunk.length, readInt - read))) > 0) {
                            buffer.write(chunk, 0, n);
                            read += n;
                        }
                    }
                    bs = buffer.toByteArray();
                    final Connection conn = loop.connection;
                    final Connection conn2 = conn;
                    // The byte counter adds the payload size plus 5.
                    conn.bytesRead += read + 5;
                } else {
                    int i;
                    if (this.connection.encrypted) {
                        final byte readByte2 = this.connection.input.readByte();
                        final byte readByte3 = this.connection.input.readByte();
                        // Encrypted lengths are two decrypted bytes, high byte first; for example
                        // 0x01 and 0x2C give 300.
                        i = ((Connection.decrypt(this.connection, readByte2) & 0xFF) << 8 | (Connection.decrypt(this.connection, readByte3) & 0xFF));
                    } else {
                        i = this.connection.input.readUnsignedShort();
                    }
                    bs = new byte[i];
                    int n = 0;
                    int read = 0;
                    while (n != -1 && read < i) {
                        if ((n = loop.connection.input.read(bs, read, i - read)) > 0) {
                            read += n;
                        }
                    }
                    final Connection conn = loop.connection;
                    final Connection conn2 = conn;
                    conn.bytesRead += read + 5;
                    // The payload is decrypted byte by byte, in order, after the whole payload has
                    // been read.
                    if (loop.connection.encrypted) {
                        for (int i3 = 0; i3 < bs.length; ++i3) {
                            bs[i3] = Connection.decrypt(loop.connection, bs[i3]);
                        }
                    }
                }
                final Message2 msg = new Message2(readByte, bs);
                // Errors while handling a message are swallowed, so one bad message drops only
                // itself and the loop keeps reading.
                try {
                    final PrintStream out = System.out;
                    new StringBuffer("Receive Message command=").append(msg.type);
                    if (msg.type == -27) {
                        this.applyKey(msg);
                    } else {
                        this.connection.handler.onMessage(msg);
                    }
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex2) {
        }
        // running is still set here only when a read threw; the handler, if present, is then told
        // of the disconnect and an open socket is closed.
        if (this.connection.running) {
            if (this.connection.handler != null) {
                this.connection.handler.onDisconnect();
            }
            if (Connection.getSocket(this.connection) != null) {
                Connection.closeConnection(this.connection);
            }
        }
    }

    private void applyKey(Message2 msg) {
        try {
            // Reads a length byte and that many key bytes; the chaining then makes 1, 2, 4 into 1,
            // 3, 7.
            byte length = msg.getReader().readByte();
            this.connection.key = new byte[length];
            for (int i = 0; i < length; ++i) {
                this.connection.key[i] = msg.getReader().readByte();
            }
            // each key byte is chained with the previous one
            for (int i = 0;
                 i < this.connection.key.length - 1;
                 ++i) {
                final byte[] k = this.connection.key;
                final byte[] bs = k;
                k[i + 1] ^= this.connection.key[i];
            }
            // Encryption is switched on only after the whole key is in place; if reading fails,
            // the trace is printed and the flag stays as it was.
            this.connection.encrypted = true;
        } catch (IOException ex) {
            final IOException err = ex;
            ex.printStackTrace();
        }
    }
}
