/*
 * Runs on its own thread and reads framed messages from the connection until running is cleared or
 * a read fails. Each message is decoded if encryption is on, then either taken as a key message or
 * handed to the connection's handler. If the loop ends while the connection is still marked
 * running, the handler is told of the disconnect and the socket is closed.
 */
package app.game3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class MessageReader implements Runnable {
   private Connection owner;

   MessageReader(Connection owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         while(this.owner.running) {
            // A failed or ended stream throws here, which ends the loop through the outer catch.
            byte command = this.owner.input.readByte();
            if(this.owner.encrypted) {
               command = Connection.decode(this.owner, command);
            }

            byte[] data;
            int length;
            // commands 90 and 120 carry a four-byte length and a body that is not decoded
            if((command - 90) * (command - 120) == 0) {
               length = this.owner.input.readInt();
               if(length < 0) {
                  throw new IOException("Invalid message length");
               }
               // the body is collected as it arrives rather than allocated up front from the declared length
               ByteArrayOutputStream body = new ByteArrayOutputStream(Math.min(length, 4096));
               // Reads use a buffer of at most 4096 bytes, so a body of length 10000 arrives in
               // reads of 4096, 4096 and 1808. A zero length reads nothing.
               byte[] chunk = new byte[Math.min(length, 4096)];
               int read = 0;
               int total = 0;

               while(read != -1 && total < length) {
                  if((read = this.owner.input.read(chunk, 0, Math.min(chunk.length, length - total))) > 0) {
                     body.write(chunk, 0, read);
                     total += read;
                  }
               }

               data = body.toByteArray();
               this.owner.bytesReceived += 5 + total;
            } else {
               if(this.owner.encrypted) {
                  byte high = this.owner.input.readByte();
                  byte low = this.owner.input.readByte();
                  // The two decoded bytes are joined big-endian into 0 to 65535, the same range
                  // readUnsignedShort gives without encryption.
                  length = (Connection.decode(this.owner, high) & 255) << 8 | Connection.decode(this.owner, low) & 255;
               } else {
                  length = this.owner.input.readUnsignedShort();
               }

               data = new byte[length];
               int read = 0;
               int total = 0;

               // The loop stops early if read returns -1. The bytes that never arrived then stay
               // zero.
               while(read != -1 && total < length) {
                  if((read = this.owner.input.read(data, total, length - total)) > 0) {
                     total += read;
                  }
               }

               this.owner.bytesReceived += 5 + total;
               if(this.owner.encrypted) {
                  // Every byte of the body goes through Connection.decode, in order from the first
                  // byte, after the whole body has been read.
                  for(int i = 0; i < data.length; ++i) {
                     data[i] = Connection.decode(this.owner, data[i]);
                  }
               }
            }

            Message message = new Message(command, data);

            // An exception inside message handling is caught here, so one bad message does not
            // stop the reader.
            try {
               // debug text is built but never printed
               new StringBuffer("Receive Message command=").append(message.command);
               // Command -27 sets up the connection's key and never reaches the handler.
               if(message.command == -27) {
                  this.handleKeyMessage(message);
               } else {
                  this.owner.handler.onMessage(message);
               }
            } catch (Exception e) {
            }
         }
      } catch (Exception e) {
      }

      // running still being true means the connection was not closed on purpose, so the loss is
      // reported.
      if(this.owner.running) {
         if(this.owner.handler != null) {
            this.owner.handler.onDisconnected();
         }

         if(Connection.getSocket(this.owner) != null) {
            Connection.close(this.owner);
         }
      }

   }

   /**
    * Reads a byte count and that many key bytes, chains them, and turns encryption on for the
    * messages that follow.
    */
   private void handleKeyMessage(Message msg) {
      try {
         int length = msg.getInput().readByte();
         this.owner.key = new byte[length];

         for(int i = 0; i < length; ++i) {
            this.owner.key[i] = msg.getInput().readByte();
         }

         // each key byte is XORed with the one before it
         for(int i = 0; i < this.owner.key.length - 1; ++i) {
            // Each key byte is chained with XOR, so the bytes 1, 2, 4 become 1, 3, 7.
            this.owner.key[i + 1] ^= this.owner.key[i];
         }

         this.owner.encrypted = true;
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
