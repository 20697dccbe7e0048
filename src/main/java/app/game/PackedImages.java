/*
 * Loads an archive of named images from a resource path or a byte array. The layout is a count
 * byte, then for each entry a length byte, an XOR-encoded name and an unsigned 16-bit size, then
 * all entry bodies back to back. readIndex records each entry's offset into the decoded buffer.
 * getImage finds an entry by exact name and builds an Image from its slice. Read errors are
 * swallowed, leaving whatever fields were already set.
 */
package app.game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class PackedImages {
   private byte[] data;
   private int count;
   private int[] offsets;
   private int[] lengths;
   private String[] names;
   // XOR key of the packed archive (placeholder)
   private byte[] xorKey = "ARCHIVE_KEY_PLACEHOLDER".getBytes();
   private int keyLength;

   public PackedImages(String path) {
      InputStream input = path.getClass().getResourceAsStream(path);
      this.readIndex(new DataInputStream(input));

      try {
         input.close();
      } catch (IOException e) {
         ;
      }

   }

   public PackedImages(byte[] bytes) {
      ByteArrayInputStream input = new ByteArrayInputStream(bytes);
      this.readIndex(new DataInputStream(input));

      try {
         input.close();
      } catch (IOException e) {
         ;
      }
   }

   private void readIndex(DataInputStream stream) {
      this.keyLength = this.xorKey.length;
      // Offsets are running sums of the sizes; for example, sizes 100 and 50 give offsets 0 and
      // 100 and a 150-byte buffer.
      int offset = 0;
      int total = 0;

      try {
         this.count = stream.readUnsignedByte();
         this.names = new String[this.count];
         this.offsets = new int[this.count];
         this.lengths = new int[this.count];

         for(int i = 0; i < this.count; ++i) {
            byte[] nameBytes = new byte[stream.readByte()];
            stream.readFully(nameBytes);
            this.xorDecode(nameBytes);
            this.names[i] = new String(nameBytes);
            this.offsets[i] = offset;
            this.lengths[i] = stream.readUnsignedShort();
            offset += this.lengths[i];
            total += this.lengths[i];
         }

         this.data = new byte[total];
         stream.readFully(this.data);
         // The key restarts at index 0 for each name and for the whole body buffer, because
         // xorDecode counts from each array's start.
         this.xorDecode(this.data);
         stream.close();
      } catch (IOException e) {
         ;
      }

      try {
         stream.close();
      } catch (IOException e) {
         ;
      }

   }

   private void xorDecode(byte[] bytes) {
      int length = bytes.length;

      for(int i = 0; i < length; ++i) {
         bytes[i] = (byte)(bytes[i] ^ this.xorKey[i % this.keyLength]);
      }

   }

   public final Image getImage(String name) {
      // Matching is exact and case-sensitive; the first match wins, and a missing name returns
      // null after a console message.
      for(int i = 0; i < this.count; ++i) {
         if(this.names[i].compareTo(name) == 0) {
            return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
         }
      }

      System.out.println("[ae] File '" + name + "' not found!");
      return null;
   }
}
