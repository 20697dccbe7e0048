/*
 * Runs on its own thread, reading framed messages from the connection's input stream until the
 * connection stops or a read fails. Each frame is a command byte, then a length and a payload.
 * When the connection is encrypted, every byte goes through Connection.decode, except the length
 * and payload of commands 90 and 120. Command -27 sets the key and turns encryption on for later
 * frames. Every other message goes to the handler. On exit, a still-connected link reports the
 * disconnect and is torn down.
 */
package app.game2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

final class MessageReader implements Runnable {
	private Connection owner;

	MessageReader(Connection owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			// Any exception from a read breaks out of this loop to the disconnect handling below.
			while (this.owner.connected) {
				byte cmd = this.owner.dataIn.readByte();
				if (this.owner.encrypted) {
					cmd = Connection.decode(this.owner, cmd);
				}
				byte[] data;
				// Commands 90 and 120 carry a 4-byte length and unencrypted data
				if ((cmd - 90) * (cmd - 120) == 0) {
					int length = this.owner.dataIn.readInt();
					data = readBlock(length);
					this.owner.bytesReceived += data.length + 5;
				} else {
					int length;
					if (this.owner.encrypted) {
						byte byte1 = this.owner.dataIn.readByte();
						byte byte2 = this.owner.dataIn.readByte();
						// The two length bytes are decoded in stream order and joined big-endian,
						// so 0x01 then 0x2C gives 300.
						length = (Connection.decode(this.owner, byte1) & 0xFF) << 8
								| Connection.decode(this.owner, byte2) & 0xFF;
					} else {
						length = this.owner.dataIn.readUnsignedShort();
					}
					data = new byte[length];
					int bytesRead = 0;
					int totalBytesRead = 0;
					// If the stream ends early, the loop stops and the array keeps its full size,
					// with the unread tail left as zeros.
					while (bytesRead != -1 && totalBytesRead < length) {
						if ((bytesRead = this.owner.dataIn.read(data, totalBytesRead,
								length - totalBytesRead)) > 0) {
							totalBytesRead += bytesRead;
						}
					}
					this.owner.bytesReceived += totalBytesRead + 5;
					if (this.owner.encrypted) {
						for (int i = 0; i < data.length; i++) {
							data[i] = Connection.decode(this.owner, data[i]);
						}
					}
				}

				Message msg = new Message(cmd, data);
				// Exceptions from dispatch are swallowed here, so one bad message does not stop
				// the read loop.
				try {
					PrintStream out = System.out;
					new StringBuffer().append(
							"Receive Message command=").append(msg.command);
					if (msg.command == -27) {
						handleKeyExchange(msg);
					} else {
						this.owner.handler.onMessage(msg);
					}
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
		// Only a connection still flagged as connected is torn down, so a link already closed
		// elsewhere is not disconnected twice.
		if (this.owner.connected) {
			if (this.owner.handler != null) {
				this.owner.handler.onDisconnected();
			}
			if (Connection.getSender(this.owner) != null)
				Connection.disconnect(this.owner);
		}
	}

	/**
	 * Reads up to length bytes through a buffer of at most 4096 bytes, so a large length is never
	 * allocated in one piece; 10000 is read as 4096, 4096, 1808. On end of stream it returns only
	 * what arrived. A negative length throws, which ends the reader loop.
	 */
	private byte[] readBlock(int length) throws IOException {
		if (length < 0) {
			throw new IOException();
		}
		byte[] chunk = new byte[Math.min(length, 4096)];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
		int totalBytesRead = 0;
		while (totalBytesRead < length) {
			int bytesRead = this.owner.dataIn.read(chunk, 0, Math.min(chunk.length, length - totalBytesRead));
			if (bytesRead == -1) {
				break;
			}
			if (bytesRead > 0) {
				buffer.write(chunk, 0, bytesRead);
				totalBytesRead += bytesRead;
			}
		}
		return buffer.toByteArray();
	}

	/**
	 * Reads a one-byte key length and that many key bytes, then chains them so each byte is XORed
	 * with the already-updated byte before it. {1,2,4} becomes {1,3,7}. A negative length throws
	 * an unchecked exception, which run's handler catches.
	 */
	private void handleKeyExchange(Message msg) {
		try {
			byte keyLength = msg.reader().readByte();
			this.owner.key = new byte[keyLength];
			for (int i = 0; i < keyLength; i++) {
				this.owner.key[i] = msg.reader().readByte();
			}
			for (int i = 0; i < this.owner.key.length - 1; i++) {
				this.owner.key[i + 1] ^= this.owner.key[i];
			}
			// Set only after the key is complete, so later frames are decoded with the full key.
			this.owner.encrypted = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
