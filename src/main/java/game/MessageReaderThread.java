/*
 * Reads framed messages from a NetworkManager's input stream for as long as its connected flag
 * stays true, and passes each one to the session handler. A frame is a command byte, a length and
 * a body. After the handshake sets the key, the command, a 2-byte length and its body go through
 * NetworkManager.decode one byte at a time, in the order they arrive. Command -27 carries the key
 * and turns decoding on. Any exception ends the loop; if the session is still marked connected,
 * the handler is told and the connection is closed.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class MessageReaderThread implements Runnable
{
    private NetworkManager session;

    MessageReaderThread(final NetworkManager session) {
        this.session = session;
    }

    public final void run() {
        try {
            while (this.session.connected) {
                final byte readByte = this.session.input.readByte();
                byte decoded;
                if (this.session.encrypted) {
                    decoded = NetworkManager.decode(this.session, readByte);
                } else {
                    decoded = readByte;
                }
                final byte command = decoded;
                byte[] array;
                // commands 90 and 120 carry an int length, all others a short length
                if ((command - 90) * (command - 120) == 0) {
                    // The 4-byte length and its body are read without decoding, even after the
                    // handshake.
                    final int length = this.session.input.readInt();
                    if (length < 0) {
                        throw new IOException("Invalid message length: " + length);
                    }
                    // the buffer grows with the bytes actually received
                    final byte[] chunk = new byte[Math.min(length, 4096)];
                    final ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
                    int i = 0;
                    int n2 = 0;
                    // Reading stops when length bytes have arrived or read returns -1, which can
                    // leave the body shorter than length. A read of 0 just tries again.
                    while (i != -1 && n2 < length) {
                        if ((i = this.session.input.read(chunk, 0, Math.min(chunk.length, length - n2))) > 0) {
                            buffer.write(chunk, 0, i);
                            n2 += i;
                        }
                    }
                    array = buffer.toByteArray();
                    // The 5 covers the command byte and the 4-byte length.
                    this.session.bytesReceived += n2 + 5;
                } else {
                    int n3;
                    if (this.session.encrypted) {
                        final byte byte1 = this.session.input.readByte();
                        final byte byte2 = this.session.input.readByte();
                        // The two decoded length bytes are joined big-endian after masking each to
                        // 0..255, so 0x01 and 0x2C give 300.
                        n3 = ((NetworkManager.decode(this.session, byte1) & 0xFF) << 8 | (NetworkManager.decode(this.session, byte2) & 0xFF));
                    } else {
                        n3 = this.session.input.readUnsignedShort();
                    }
                    final int n4 = n3;
                    array = new byte[n4];
                    int j = 0;
                    int n6 = 0;
                    while (j != -1 && n6 < n4) {
                        if ((j = this.session.input.read(array, n6, n4 - n6)) > 0) {
                            n6 += j;
                        }
                    }
                    this.session.bytesReceived += n6 + 5;
                    // The body is decoded after the length bytes, keeping the per-byte decode
                    // order of the stream.
                    if (this.session.encrypted) {
                        for (int k = 0; k < array.length; ++k) {
                            array[k] = NetworkManager.decode(this.session, array[k]);
                        }
                    }
                }
                final Packet packet = new Packet(command, array);
                // Exceptions thrown while handling one message are discarded, so the loop goes on
                // to the next frame.
                try {
                    if (packet.command == -27) {
                        this.readHandshake(packet);
                    } else {
                        this.session.handler.onMessage(packet);
                    }
                }
                catch (Exception ex) {
                }
            }
        }
        catch (Exception ex2) {}
        // Cleanup runs only while connected is still true; if the loop ended because the flag went
        // false, this is skipped.
        if (this.session.connected) {
            if (this.session.handler != null) {
                this.session.handler.onDisconnect();
            }
            if (NetworkManager.getConnection(this.session) != null) {
                NetworkManager.closeConnection(this.session);
            }
        }
    }

    /**
     * The payload is a count byte followed by that many key bytes. A negative count throws an
     * exception that this catch does not take, and run then discards it.
     */
    private void readHandshake(final Packet packet) {
        try {
            final byte byte1 = packet.getReader().readByte();
            this.session.key = new byte[byte1];
            for (int i = 0; i < byte1; ++i) {
                this.session.key[i] = packet.getReader().readByte();
            }
            // Each key byte is XORed with the already-updated byte before it, so the key becomes
            // running XORs: 1,2,4 turns into 1,3,7.
            for (int j = 0; j < this.session.key.length - 1; ++j) {
                final byte[] key = this.session.key;
                final int n = j + 1;
                key[n] ^= this.session.key[j];
            }
            this.session.encrypted = true;
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
