/*
 * Background loop that reads framed messages from the NetworkManager input while the connection is
 * marked connected, decoding them once encryption is on, and passes each one as a Packet to the
 * connection's handler. A frame is a command byte, a length, then the body. Commands 90 and 120
 * use a four-byte length and a body that is never decoded; all other commands use a two-byte
 * length. Command -27 is handled here to install the key and turn encryption on.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class ReaderThread implements Runnable {

   private NetworkManager connection;

   ReaderThread(NetworkManager connection) {
      this.connection = connection;
   }

   public final void run() {
      try {
         while (this.connection.connected) {
            byte command = this.connection.in.readByte();
            if (this.connection.encrypted) {
               command = NetworkManager.decode(this.connection, command);
            }

            byte[] data;
            // commands 90 and 120 carry an int length and an unencrypted body
            if (command == 90 || command == 120) {
               data = this.readBody(this.connection.in.readInt());
               // The 5 counts the command byte and the four length bytes.
               this.connection.bytesReceived += data.length + 5;
            } else {
               int length;
               if (this.connection.encrypted) {
                  byte high = this.connection.in.readByte();
                  byte low = this.connection.in.readByte();
                  // High byte first: decoded bytes 1 and 44 give 1 * 256 + 44 = 300.
                  length = (NetworkManager.decode(this.connection, high) & 255) << 8 | NetworkManager.decode(this.connection, low) & 255;
               } else {
                  length = this.connection.in.readUnsignedShort();
               }

               data = new byte[length];
               int read = 0;
               int total = 0;

               // A read of -1 means end of stream and ends the loop with the rest of data left at
               // zero; zero-byte reads just retry.
               while (read != -1 && total < length) {
                  if ((read = this.connection.in.read(data, total, length - total)) > 0) {
                     total += read;
                  }
               }

               this.connection.bytesReceived += total + 5;
               if (this.connection.encrypted) {
                  for (int i = 0; i < data.length; ++i) {
                     data[i] = NetworkManager.decode(this.connection, data[i]);
                  }
               }
            }

            Packet packet = new Packet(command, data);
            // Exceptions thrown while handling one message are swallowed, so the reading loop
            // keeps going.
            try {
               new StringBuffer("Receive Message command=").append(packet.command);
               if (packet.command == -27) {
                  this.applyKeyExchange(packet);
                  // The key packet never reaches the handler.
                  continue;
               }

               this.connection.handler.onMessage(packet);
            } catch (Exception e) {
            }
         }
      } catch (Exception e) {
      }

      // A connection still marked connected means the loop ended through an exception, so the
      // handler is told and the connection is cleaned up.
      if (this.connection.connected) {
         if (this.connection.handler != null) {
            this.connection.handler.onDisconnect();
         }

         if (NetworkManager.getConnection(this.connection) != null) {
            NetworkManager.cleanup(this.connection);
         }
      }
   }

   private byte[] readBody(int length) throws IOException {
      // A negative length throws, which ends the run loop.
      if (length < 0) {
         throw new IOException("Invalid length " + length);
      }

      // the buffer grows with the bytes that actually arrive
      byte[] chunk = new byte[Math.min(length, 4096)];
      ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
      int read = 0;
      int total = 0;

      while (read != -1 && total < length) {
         // Each read asks for at most 4096 bytes and never more than is still missing.
         if ((read = this.connection.in.read(chunk, 0, Math.min(chunk.length, length - total))) > 0) {
            out.write(chunk, 0, read);
            total += read;
         }
      }

      return out.toByteArray();
   }

   private void applyKeyExchange(Packet packet) {
      try {
         byte keyLength = packet.getReader().readByte();
         // A negative length byte throws an exception that is not an IOException; run's
         // per-message catch absorbs it and encryption stays as it was.
         this.connection.key = new byte[keyLength];

         for (int i = 0; i < keyLength; ++i) {
            this.connection.key[i] = packet.getReader().readByte();
         }

         // each key byte is chained with the one before it
         for (int i = 0; i < this.connection.key.length - 1; ++i) {
            this.connection.key[i + 1] ^= this.connection.key[i];
         }

         this.connection.encrypted = true;
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

}
